/*
 * Hosts the detail page of one plan. onCreateView reads the plan id that newInstance put in the
 * arguments, binds the PlanDetailViewModel and wires a PlanDetailAdapter to its detail rows. It
 * then calls load, and the rows arrive through the observer. The toolbar actions read the plan
 * from getData and save it through PlanRepository; the importance and group choosers first mark
 * the plan selected. Pictures picked in the image chooser come back through onActivityResult and
 * are added through the view model.
 */
package com.eltetia.android.plan.planlist.ui.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.item.PlanDetailBaseBinding
import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.PlanHelper
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.SelectionState
import com.eltetia.android.plan.planlist.operate.TaskDividerDecoration
import com.eltetia.android.plan.planlist.ui.activity.MarkPlansRecycled
import com.luojilab.component.basicres.imagepicker.openImageChooser
import com.zhihu.matisse.Matisse

/**
 * Shows and edits one plan: title, sub-tasks, progress, reminder, remark and pictures; the
 * toolbar actions of PlanDetailActivity call in here.
 */
class PlanDetailFragment : Fragment() {

    private lateinit var binding: PlanDetailBaseBinding
    /**
     * The view model is scoped to this fragment, so it lives as long as the fragment rather than
     * the activity.
     */
    private lateinit var viewModel: PlanDetailViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_plan_detail, container, false)
        viewModel = ViewModelProviders.of(this).get(PlanDetailViewModel::class.java)
        binding.setDetail(viewModel)

        // getLong returns 0 when the argument is missing, so a fragment made without newInstance
        // loads plan id 0.
        val planId = requireArguments().getLong(PlanDetailActivity.KEY_PLAN_ID)
        val adapter = PlanDetailAdapter(viewModel, requireActivity(), requireActivity().activityResultRegistry)
        adapter.planId = planId
        val recyclerView = binding.root.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(TaskDividerDecoration(requireContext()))
        recyclerView.adapter = adapter
        binding.root.findViewById<Button>(R.id.zhihu).setOnClickListener {
            openImageChooser(requireActivity(), REQUEST_CODE_CHOOSE)
        }

        // Each new list of rows replaces the adapter's items in full.
        viewModel.getDetails().observe(viewLifecycleOwner, Observer { adapter.items = it })
        viewModel.load(planId)
        return binding.root
    }

    /**
     * Saves the plan as shown and closes the page.
     */
    fun confirmPlan() {
        // Nothing waits for the save: its callback is empty, and finish runs at once.
        viewModel.getData().get()?.let { PlanRepository.updatePlans(listOf(it)) {} }
        activity?.finish()
    }

    /**
     * Moves the plan to the recycle bin and closes the page.
     */
    fun deletePlan() {
        viewModel.getData().get()?.let { MarkPlansRecycled(listOf(it)) }
        activity?.finish()
    }

    /**
     * The importance chooser works on the selected plans, so this plan is selected first.
     */
    fun toggleImportance() {
        // If no plan has loaded yet, the action does nothing.
        val plan = viewModel.getData().get() ?: return
        plan.selected = SelectionState.SELECTED.value
        PlanRepository.updatePlans(listOf(plan)) {}
        PlanHelper.importanceSetting(requireActivity()) { unselect(plan.planId) }
    }

    /**
     * The group chooser moves the selected plans, so this plan is selected first.
     */
    fun migratePlan() {
        val plan = viewModel.getData().get() ?: return
        plan.selected = SelectionState.SELECTED.value
        PlanRepository.updatePlans(listOf(plan)) {}
        PlanHelper.planMigration(requireActivity(), plan) { unselect(plan.planId) }
    }

    /**
     * A chooser closed without a choice leaves this plan unselected again.
     */
    private fun unselect(planId: Long) {
        PlanRepository.editPlan(planId, { it.selected = SelectionState.NORMAL.value })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is used only for this fragment's own image request, and only when it came back
        // OK with data.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK && data != null) {
            viewModel.addImages(Matisse.obtainResult(data).map { it.toString() })
        }
    }

    companion object {
        /**
         * This request code is passed to openImageChooser and checked again in onActivityResult.
         */
        private const val REQUEST_CODE_CHOOSE = 23

        fun newInstance(planId: Long): PlanDetailFragment {
            val fragment = PlanDetailFragment()
            // The id goes into the arguments, so it is still there when the fragment is recreated.
            fragment.arguments = Bundle().apply { putLong(PlanDetailActivity.KEY_PLAN_ID, planId) }
            return fragment
        }
    }
}
