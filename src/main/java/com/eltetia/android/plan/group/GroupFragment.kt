/*
 * Shows the user's groups in a divided RecyclerView, with an add row always at the end. onCreate
 * obtains the view model and creates the adapter, and onCreateView inflates the binding and
 * attaches that adapter. onActivityCreated then starts observing, after the view exists, so
 * viewLifecycleOwner is available. Each emission rebuilds the whole list and hands it to the
 * adapter for diffing.
 */
package com.eltetia.android.plan.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.eltetia.android.plan.R
import app.plan.binding.RecyclerListBinding
import com.luojilab.component.basicres.decoration.DividerItemDecoration

class GroupFragment : Fragment() {
    private lateinit var binding: RecyclerListBinding
    private lateinit var viewModel: GroupViewModel
    private lateinit var adapter: GroupAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeGroups(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(GroupViewModel::class.java)
        adapter = GroupAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_group,
            container,
            false
        )

        binding.recyclerView.apply {
            addItemDecoration(DividerItemDecoration(this.context))
            // Inside apply, a bare adapter would refer to RecyclerView's own property, hence the
            // qualified fragment reference.
            adapter = this@GroupFragment.adapter
        }
        return binding.root
    }

    /**
     * The fragment's view is the lifecycle owner, so each view has one observer, and updates stop
     * when that view is destroyed.
     */
    private fun observeGroups(viewModel: GroupViewModel) {
        viewModel.observableGroups.observe(
            viewLifecycleOwner,
            object : Observer<List<GroupUIViewModel>?> {
                override fun onChanged(t: List<GroupUIViewModel>?) {
                    val itemList = ArrayList<GroupItem>()
                    // A null emission counts as an empty list, so the add row still appears alone.
                    itemList.addAll(t ?: listOf())
                    // A new AddGroupItem is built on each emission, yet the diff treats any two
                    // add items as identical, so that row is not rebound. For example, 3 groups
                    // give 4 items.
                    itemList.add(AddGroupItem())
                    adapter.setItems(itemList)
                }
            }
        )
    }
}
