package com.eltetia.android.plan.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.v

import com.eltetia.android.plan.R
import com.eltetia.android.plan.databinding.FragmentThemeColorBinding
import com.luojilab.component.basicres.manager.ThemeEnum

import f.a0.e_2

class ThemeColorFragment : Fragment() {
    private lateinit var binding: FragmentThemeColorBinding
    private lateinit var mAdapter: ThemeColorAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onCreate has already run, so mAdapter is set. The items are built from
        // ThemeEnum.values(), so the list follows the enum order.
        mAdapter.items = e_2.k(ThemeEnum.values())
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
        // Four swatches per row. The animator calls below run only when the animator is a v; any
        // other animator is left as it is.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        (recyclerView.itemAnimator as? v)?.let {
            it.a(false)
            it.a(0L)
        }
        recyclerView.adapter = mAdapter
        return binding.root
    }

    companion object
}
