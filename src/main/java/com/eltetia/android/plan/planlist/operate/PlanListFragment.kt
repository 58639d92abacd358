/*
 * Shows the repository's plan list in a RecyclerView. onCreateView builds the views and an adapter
 * whose row actions come from a non-recycle, editable PlanListConfig. onActivityCreated then
 * observes repository.plans and maps each PlanEntity to its UI model before handing the list to
 * the adapter. Edit-mode changes hide the FAB and redraw every row, and scrollToPosition searches
 * only the PlanUiViewModel items the adapter holds.
 */
package com.eltetia.android.plan.planlist.operate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.item.FabRecyclerBaseBinding
import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.viewmodel.PlanUiViewModel
import com.eltetia.android.plan.planlist.db.viewmodel.toUIViewModel
import com.eltetia.android.plan.planlist.grouping.PlanListConfig
import com.luojilab.component.basicres.decoration.DividerItemDecoration

/**
 * The main plan list: the plans of the current group in the stored sort order, and the FAB that
 * opens the input dialog.
 */
class PlanListFragment : BasePlanFragment() {

    private lateinit var binding: FabRecyclerBaseBinding
    private lateinit var adapter: PlanListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_planlist, container, false)
        // The refresh lambda reads adapter only when a row change finishes, and by then the
        // lateinit field has been set.
        adapter = PlanListAdapter(false, PlanListConfig(false, requireActivity(), true) { adapter.notifyDataSetChanged() })
        binding.mRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.mRecycler.addItemDecoration(DividerItemDecoration(requireContext()))
        binding.mRecycler.adapter = adapter
        binding.mFab.setOnClickListener { createDialogAndShow() }
        binding.setFabVisible(true)
        return binding.root
    }

    /**
     * Observing starts here, after the adapter exists. It is tied to viewLifecycleOwner, so it
     * stops with the view, and a null plan list clears the rows.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity().application as PlanApplication).repository.plans.observe(viewLifecycleOwner, Observer { plans ->
            adapter.setItems(plans?.map<PlanEntity, IPlan> { it.toUIViewModel() } ?: listOf())
        })
    }

    override fun onEditModeChanged(isEditMode: Boolean) {
        binding.setFabVisible(!isEditMode)
        adapter.notifyDataSetChanged()
    }

    override fun scrollToPosition(entity: PlanEntity) {
        // Only PlanUiViewModel items take part in the search for the entity's row, so other item
        // kinds in the adapter are skipped.
        scrollTo(binding.mRecycler, adapter.items.filterIsInstance<PlanUiViewModel>(), entity)
    }
}
