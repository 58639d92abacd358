/*
 * Supplies the rows of a plan-list home-screen widget from the local database. loadPlans fills a
 * list held in the companion object, so every factory instance and any caller of refresh or
 * getItems share the same list. onCreate and onDataSetChanged reload the list, and onDestroy
 * empties it. When no plans exist, one placeholder entry titled with the widget label is stored,
 * and getViewAt recognises it to hide the complete icon and drop click intents. Each real row's
 * clicks carry the plan id and a clickType extra as fill-in intents for the collection's pending
 * intent template.
 */
package com.eltetia.android.plan.widgetprovider

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.model.PlanItem

class LargeListRemoteViewsFactory(
    val context: Context
) : RemoteViewsService.RemoteViewsFactory {

    companion object {

        private val items = mutableListOf<PlanItem>()


        fun getItems() = items

        /**
         * 重新加载数据
         */
        fun refresh() {
            loadPlans()
        }

        /**
         * 加载数据
         */
        private fun loadPlans() {
            // Clearing first makes the list hold only the latest query result, with plans drawn
            // from every group that queryGroups returns.
            items.clear()
            val groupIds = PlanApplication.instance.database.groupDao().queryGroups().map { it.id }
            val plans = PlanApplication.instance.database.planDao().getPlansByGroupIds(groupIds = groupIds)
            if (plans.isEmpty()) {
                // This is a placeholder row for an empty result; getViewAt identifies it by its
                // title matching widget_lable.
                items.add(PlanEntity(title = PlanApplication.instance.applicationContext.getString(R.string.widget_lable)))
            } else {
                items.addAll(plans)
            }
        }

    }


    override fun onCreate() {
        Log.i("ListRemoteViewsFactory", "onCreate")
        loadPlans()
    }

    /**
     * 局部刷新会使用
     */
    override fun onDataSetChanged() {
        Log.i("ListRemoteViewsFactory", "onDataSetChanged")
        loadPlans()
    }

    override fun onDestroy() {
        Log.i("ListRemoteViewsFactory", "onDestroy")
        items.clear()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        var isTip = false
        val currentItems = items
        val views = RemoteViews(context.packageName, R.layout.item_widget_plan)
        // The tip state needs exactly one item whose title equals the widget label, as happens
        // after loadPlans finds no plans.
        if (currentItems.size == 1 && TextUtils.equals(currentItems.first().title, context.getString(R.string.widget_lable))) {
            isTip = true
        }
        // An out-of-range position yields null, so the row comes back with no text, visibility or
        // intents set.
        val currentItem = if (position in 0 until currentItems.size) currentItems[position] else null
        currentItem?.let {
            views.setTextViewText(R.id.tvWidgetPlan, it.title)
            views.setViewVisibility(R.id.ivComplete, if (isTip) View.GONE else View.VISIBLE)
            if (it.hasReminder()) {
                // A finished or overdue plan with a reminder shows ivNoticeEnable; an active one
                // shows ivNotice.
                val isInvalidPlan = it.isFinished || it.isOverdue
                views.setViewVisibility(R.id.ivNoticeEnable, if (isInvalidPlan) View.VISIBLE else View.GONE)
                views.setViewVisibility(R.id.ivNotice, if (isInvalidPlan) View.GONE else View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.ivNotice, View.GONE)
                views.setViewVisibility(R.id.ivNoticeEnable, View.GONE)
            }
            // clickType 1 marks the complete icon, and every other view sends 0; the placeholder
            // row gets no fill-in intent.
            views.setOnClickFillInIntent(R.id.ivComplete, if (isTip) null else {
                Intent().apply {
                    putExtra("planId", it.planId)
                    putExtra("clickType", 1)
                }
            })
            views.setOnClickFillInIntent(R.id.tvWidgetPlan, if (isTip) null else {
                Intent().apply {
                    putExtra("planId", it.planId)
                    putExtra("clickType", 0)
                }
            })
            views.setOnClickFillInIntent(R.id.ivNotice, if (isTip) null else {
                Intent().apply {
                    putExtra("planId", it.planId)
                    putExtra("clickType", 0)
                }
            })
            views.setOnClickFillInIntent(R.id.ivNoticeEnable, if (isTip) null else {
                Intent().apply {
                    putExtra("planId", it.planId)
                    putExtra("clickType", 0)
                }
            })
            views.setOnClickFillInIntent(R.id.tvEmpty, if (isTip) null else {
                Intent().apply {
                    putExtra("planId", it.planId)
                    putExtra("clickType", 0)
                }
            })
        }
        return views
    }

    /**
     * 当前小部件用到的开销很大的资源需要异步加载，比如图片资源，非UI线程加载完成后需要重新更新小部件
     * 如果小部件已经被删除或者新位图下载前布局发生变化保持不变
     */
    override fun getLoadingView(): RemoteViews? {
        // Returning null makes the widget host use its default loading view.
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Item ids are plain positions, and hasStableIds reports false because the list is rebuilt on
     * every reload.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }
}
