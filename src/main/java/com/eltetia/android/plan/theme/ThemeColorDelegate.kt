package com.eltetia.android.plan.theme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import com.eltetia.android.plan.R
import com.eltetia.android.plan.databinding.ItemThemeColorBinding
import com.luojilab.component.basicres.manager.ITheme
import com.luojilab.component.basicres.manager.ThemeEnum

import i.a.b_2

class ThemeColorDelegate(val adapter: ThemeColorAdapter) : AbsListItemAdapterDelegate<ThemeEnum, ITheme, ThemeColorDelegate.ViewHolder>() {

    /**
     * Accepts only ThemeEnum items, which lets onBindViewHolder take a ThemeEnum directly.
     */
    override fun isForViewType(item: ITheme, items: MutableList<ITheme>, position: Int): Boolean {
        return item is ThemeEnum
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_theme_color, parent, false)
        return ViewHolder(
            itemView
        )
    }

    override fun onBindViewHolder(item: ThemeEnum, holder: ViewHolder, payloads: MutableList<Any>) {
        // When the returned binding is null, the holder is left unbound.
        val binding = DataBindingUtil.a<ItemThemeColorBinding>(holder.itemView)
        binding?.let {
            it.basicItem = item
            val themeColorView: View = it.themeColorView
            // Looked up again on every bind from item.colorRes, using the item view's context.
            themeColorView.background = ContextCompat.getDrawable(holder.itemView.context, item.colorRes)
            // Each bind creates a fresh Callback. Callback keeps no adapter reference, because its
            // constructor parameter is not a property.
            it.callback = Callback(adapter)
            it.c()
        }
    }

    class Callback(adapter: ThemeColorAdapter) {
        /**
         * Called through the item binding with the clicked swatch. When the view has no context,
         * the click is ignored.
         */
        fun onClick(view: View, item: ThemeEnum) {
            if (view.context == null) {
                return
            }
            b_2.k().j()
            b_2.k().a(item.key, null, 1)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
