/*
 * Shows each ThemeType as a colour swatch and switches the app skin when one is tapped.
 * isForViewType limits this delegate to ThemeType items, onCreateViewHolder inflates
 * item_theme_color, and onBindViewHolder binds that view with data binding. Each bind sets the
 * item, paints the swatch from its colorRes and passes a Callback to the binding for click
 * handling.
 */
package com.eltetia.android.plan.theme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import com.eltetia.android.plan.R
import com.luojilab.component.basicres.theme.ThemeSpec
import com.luojilab.component.basicres.theme.ThemeType

import app.databinding.item.ThemedFrameBinding
import skin.support.SkinCompatManager

class ThemeColorDelegate(val adapter: ThemeColorAdapter) : AbsListItemAdapterDelegate<ThemeType, ThemeSpec, ThemeColorDelegate.ViewHolder>() {

    /**
     * Accepts only ThemeType items, which lets onBindViewHolder take a ThemeType directly.
     */
    override fun isForViewType(item: ThemeSpec, items: MutableList<ThemeSpec>, position: Int): Boolean {
        return item is ThemeType
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_theme_color, parent, false)
        return ViewHolder(
            itemView
        )
    }

    override fun onBindViewHolder(item: ThemeType, holder: ViewHolder, payloads: MutableList<Any>) {
        // Returns null when the view is not a data binding layout, and then the whole bind is
        // skipped.
        val binding = DataBindingUtil.bind<ThemedFrameBinding>(holder.itemView)
        binding?.let {
            it.setBasicItem(item)
            val themeColorView: View = it.colorView
            // Loads the drawable for this item's colorRes on every bind, so a recycled row never
            // keeps the previous swatch colour.
            themeColorView.background = ContextCompat.getDrawable(holder.itemView.context, item.colorRes)
            it.setThemeItem(Callback(adapter))
            // Applies the pending bindings now rather than on the next frame, so the row shows the
            // new item when it is drawn.
            it.executePendingBindings()
        }
    }

    class Callback(adapter: ThemeColorAdapter) {
        fun onClick(view: View, item: ThemeType) {
            if (view.context == null) {
                return
            }
            // Resets to the default theme first, then loads the built-in skin named by item.key
            // with no load listener.
            SkinCompatManager.getInstance().restoreDefaultTheme()
            SkinCompatManager.getInstance().loadSkin(item.key, null, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
