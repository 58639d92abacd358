/*
 * Adapter delegate for the DetailSetting row of the plan detail list. Each bind gives the row's
 * binding the setting, a new ReminderSetting.Handler for its clicks, and the activity result
 * registry passed in at construction.
 */
package com.eltetia.android.plan.planlist.ui.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultRegistry
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.plan.binding.ReminderDialogBinding
import com.eltetia.android.plan.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The reminder row (item_plan_detail_setting): reminder time, time and repeat.
 */
class SettingDelegate(private val registry: ActivityResultRegistry) :
    AbsListItemAdapterDelegate<DetailSetting, IDetail, SettingDelegate.ViewHolder>() {

    override fun isForViewType(item: IDetail, items: MutableList<IDetail>, position: Int): Boolean =
        item is DetailSetting

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_plan_detail_setting, parent, false))

    override fun onBindViewHolder(item: DetailSetting, holder: ViewHolder, payloads: MutableList<Any>) {
        DataBindingUtil.bind<ReminderDialogBinding>(holder.itemView)?.run {
            setViewModel(item)
            setHandler(ReminderSetting.Handler())
            // The registry reaches the handler through the binding, as the registry argument of
            // onReminderActionClick.
            setRegistry(registry)
            // The bindings apply at once, so a recycled row shows this setting before it is drawn.
            executePendingBindings()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
