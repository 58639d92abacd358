/*
 * Shows the recycled plans in a RecyclerView that follows the view model's live list. onCreateView
 * inflates the binding, builds the adapter and attaches an ItemTouchHelper. onActivityCreated then
 * gets the view model and starts observing. Because it runs afterwards, the adapter and binding
 * exist before the first list arrives. Each emitted list is either mapped to UI items or, when
 * empty, hides the list.
 */
package com.eltetia.android.plan.planlist.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import com.eltetia.android.plan.R
import app.databinding.item.RecyclePlanListBinding
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.viewmodel.RecyclePlanListViewModel
import com.eltetia.android.plan.planlist.db.viewmodel.toUIViewModel
import com.eltetia.android.plan.planlist.operate.IPlan
import com.eltetia.android.plan.planlist.grouping.PlanListConfig
import com.eltetia.android.plan.planlist.operate.ItemTouchCallback
import com.eltetia.android.plan.planlist.operate.PlanListAdapter
import com.luojilab.component.basicres.decoration.DividerItemDecoration

/**
 * Fragment listing the recycled plans.
 */
class RecycleFragment : Fragment() {

    companion object {

        fun newInstance() = RecycleFragment()
    }

    private lateinit var mBinding: RecyclePlanListBinding
    private lateinit var viewModel: RecyclePlanListViewModel
    private lateinit var mAdapter: PlanListAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(RecyclePlanListViewModel::class.java)

        subscribeUI(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycle, container, false)


        // The callback reads mAdapter only when it runs, so it must not fire before the adapter
        // assignment below.
        val config = PlanListConfig(true, requireActivity(), true) { mAdapter.notifyDataSetChanged() }
        mAdapter = PlanListAdapter(true, config)

        mBinding.mRecycler.addItemDecoration(DividerItemDecoration(requireContext()))
        mBinding.mRecycler.adapter = mAdapter

        val delegate = mAdapter.planAdapterDelegate
        // The touch callback works through the adapter's own delegate, so gestures act on the rows
        // the adapter holds.
        val callback = ItemTouchCallback(delegate, true)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mBinding.mRecycler)
        return mBinding.root
    }

    private fun subscribeUI(viewModel: RecyclePlanListViewModel) {
        // viewLifecycleOwner drops this observer when the fragment's view is destroyed.
        viewModel.getRecyclePlans().observe(viewLifecycleOwner, Observer {
            // A null or empty list hides the list and clears the adapter's rows.
            if (it == null || it.isEmpty()) {
                mBinding.setHidden(true)
                mAdapter.setItems(listOf())
                return@Observer
            }
            // Only a non-empty list reaches here, so this always sets hidden to false.
            mBinding.setHidden(it.isEmpty())
            // The explicit type arguments give a list typed as IPlan rather than as the converted
            // type.
            val items = it.asSequence().map<PlanEntity, IPlan> { plan -> plan.toUIViewModel() }.toList()
            mAdapter.setItems(items)
        })
    }
}
