package com.eltetia.android.plan.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.eltetia.android.plan.R
import app.databinding.item.SimpleRecyclerBinding
import com.luojilab.component.basicres.theme.ThemeType

class ThemeColorFragment : Fragment() {
    private lateinit var binding: SimpleRecyclerBinding
    private lateinit var mAdapter: ThemeColorAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onCreate has already run, so mAdapter is set. The items are built from
        // ThemeType.values(), so the list follows the enum order.
        mAdapter.items = ThemeType.values().toList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than onCreateView, so one adapter instance is reused when the
        // view is recreated.
        mAdapter = ThemeColorAdapter()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_theme_color, container, false)
        val recyclerView = binding.recyclerView
        // Four swatches per row. The animator calls below run only when the animator is a SimpleItemAnimator; any
        // other animator is left as it is.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.let {
            it.supportsChangeAnimations = false
            it.changeDuration = 0L
        }
        recyclerView.adapter = mAdapter
        return binding.root
    }
}
