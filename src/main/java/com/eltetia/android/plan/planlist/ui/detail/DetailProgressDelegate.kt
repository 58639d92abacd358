/*
 * Renders DetailProgress rows of the plan detail list as a data-bound seek bar and keeps the
 * stored plan's progress in step with it. Each bind hands the row's item and a fresh Callback to
 * the layout binding and tints the bar with the skin's primary colour. While the bar moves, the
 * callback rewrites the percent label next to it. When a drag ends, it writes the progress held on
 * the item's plan back through PlanRepository.editPlan and sets completion from that value.
 */
package com.eltetia.android.plan.planlist.ui.detail

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.eltetia.android.plan.R
import app.databinding.item.SeekBarItemBinding
import com.eltetia.android.plan.planlist.style.OptionViewBindings.PercentFormatter
import com.eltetia.android.plan.planlist.db.entity.PlanCompletion
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.luojilab.component.basicres.ui.SeekBarTinter
import skin.support.content.res.SkinCompatResources

class DetailProgressDelegate :
    AbsListItemAdapterDelegate<DetailProgress, IDetail,
            DetailProgressDelegate.ViewHolder>() {
    /*  相当于互斥的判断
    * */
    override fun isForViewType(
        item: IDetail, items: MutableList<IDetail>,
        position: Int
    ): Boolean {
        // Only DetailProgress items are claimed, so other IDetail kinds fall to the other
        // delegates of the adapter.
        return item is DetailProgress
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_plan_detail_progress,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(
        detail: DetailProgress,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The binding is fetched on every bind, so a recycled holder gets the new item's model and
        // a new Callback.
        val binding = DataBindingUtil.bind<SeekBarItemBinding>(holder.itemView)
        if (binding != null) {
            binding.setSeekBarModel(detail)
            binding.setSeekBarHandler(Callback())
            // Tinting on each bind makes a reused row follow the skin colour that is current at
            // that moment.
            SeekBarTinter.setProgressColor(
                binding.seekBar,
                SkinCompatResources.getColor(holder.itemView.context, R.color.colorPrimary)
            )
            // Applies the bound values now rather than on the next frame, so a recycled row does
            // not briefly show the previous item's progress.
            binding.executePendingBindings()
        }
    }

    /**
     * Holds no view fields; the row's views are reached through the data binding.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    }

    /***
     * 通过 databinding 交给布局的进度条回调
     */
    class Callback {

        fun onProgressChanged(
            seekbar: SeekBar?,
            progress: Int,
            fromUser: Boolean,
            item: DetailProgress
        ) {
            Log.i(
                "DetailProgressDelegate",
                "onProgressChanged progress:$progress  item's progress:${item.plan.progress}"
            )
            // The label is looked up only among the seek bar's direct parent's children; a null
            // seek bar or a parent that is not a ViewGroup ends the call with nothing changed.
            val parent: ViewParent? = seekbar?.parent
            var progressLabel: TextView? = null
            when (parent) {
                is ViewGroup -> progressLabel = parent.findViewById(R.id.tv_progress)
                else -> return
            }
            if (progressLabel != null) {
                progressLabel.text = PercentFormatter.formatPercent(progress)
                val context = seekbar?.context
                // At 51 or more the label turns white, and at 50 or less it uses color_212121. For
                // example, 80 gives white and 30 gives the dark colour.
                val color = ContextCompat.getColor(
                    context!!, if (progress > 50) R.color.white else R.color
                        .color_212121
                )
                progressLabel.setTextColor(color)
            }
        }

        /**
         * Runs once when the drag ends, so the plan is stored once per gesture rather than on
         * every progress step.
         */
        fun onStopTrackingTouch(
            seekbar: SeekBar?,
            item: DetailProgress
        ) {
            Log.i(
                "DetailProgressDelegate",
                "onStopTrackingTouch progress:${seekbar?.progress}"
            )
            // Only progress and completion are written, onto the plan as stored, so other edits
            // are kept.
            PlanRepository.editPlan(item.plan.planId, { plan: PlanEntity ->
                plan.progress = item.plan.progress
                // Completion follows progress alone: 100 gives COMPLETED, and any other value,
                // such as 99, gives WAIT.
                plan.completed = if (plan.progress == 100) PlanCompletion.COMPLETED.code else PlanCompletion.WAIT.code
            })
        }

    }
}
