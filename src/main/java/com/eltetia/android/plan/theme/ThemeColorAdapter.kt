/*
 * Feeds ThemeSpec items to a RecyclerView, diffing each new list off the main thread through
 * AsyncListDifferDelegationAdapter, and hands view creation and binding to ThemeColorDelegate.
 */
package com.eltetia.android.plan.theme

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

import com.luojilab.component.basicres.theme.ThemeSpec

class ThemeColorAdapter : AsyncListDifferDelegationAdapter<ThemeSpec>(diffCallback) {

    init {
        // Registered as view type 0, the only delegate here; it receives this adapter so its click
        // Callback can be built with it.
        delegatesManager.addDelegate(0, ThemeColorDelegate(this))
    }

    companion object {
        // Never treats two items as equal, so every item is rebound on update
        private val diffCallback =
            object : DiffUtil.ItemCallback<ThemeSpec>() {
                // With this false, DiffUtil sees each new list as removals and insertions, not
                // moves or changes.
                override fun areItemsTheSame(oldItem: ThemeSpec, newItem: ThemeSpec): Boolean {
                    return false
                }

                override fun areContentsTheSame(
                    oldItem: ThemeSpec,
                    newItem: ThemeSpec
                ): Boolean =
                    false
            }
    }
}
