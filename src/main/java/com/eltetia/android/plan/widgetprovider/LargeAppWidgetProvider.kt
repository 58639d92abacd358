/*
 * Runs the large home-screen widget. Each update sets the list layout, points its list at
 * LargeListRemoteViewsService, and gives all rows one broadcast template aimed back at this
 * provider. onReceive turns a row click into one of two actions: it marks the plan completed and
 * then refreshes all widgets, or it opens that plan's detail page.
 */
package com.eltetia.android.plan.widgetprovider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.PlanCompletion
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity

/**
 * The plan list on the home screen. Row clicks come back here as ACTION_CLICK broadcasts carrying
 * the row's fill-in extras planId and clickType (1 = complete, 0 = open).
 */
class LargeAppWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetManager.updateAppWidget(appWidgetIds, createRemoteViews(context))
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class still dispatches its own widget broadcasts before the click is handled.
        super.onReceive(context, intent)
        if (intent.action == ACTION_CLICK) {
            // A missing planId reads as 0, and a missing clickType reads as 0, which opens the
            // detail page.
            val planId = intent.getLongExtra("planId", 0)
            if (intent.getIntExtra("clickType", 0) == 1) {
                // The widgets are redrawn only once the edit's callback runs.
                PlanRepository.editPlan(planId, { it.completed = PlanCompletion.COMPLETED.code }) {
                    updateAllWidgets(context)
                }
            } else {
                PlanDetailActivity.start(context, planId)
            }
        }
    }

    companion object {

        private const val ACTION_CLICK = "com.eltetia.android.plan.widgetprovider.ACTION_CLICK"

        private fun createRemoteViews(context: Context): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.widget_large_list)
            views.setRemoteAdapter(R.id.lvWidgetPlans, Intent(context, LargeListRemoteViewsService::class.java))
            views.setEmptyView(R.id.lvWidgetPlans, R.id.tvEmpty)
            val template = Intent(context, LargeAppWidgetProvider::class.java).setAction(ACTION_CLICK)
            // FLAG_MUTABLE lets each list row fill in its planId and clickType extras.
            // FLAG_UPDATE_CURRENT keeps a single broadcast intent, which every row reuses.
            views.setPendingIntentTemplate(R.id.lvWidgetPlans, PendingIntent.getBroadcast(context, 0, template,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))
            return views
        }

        /**
         * Rebuilds every placed widget and makes its list reload the plans.
         */
        @JvmStatic
        fun updateAllWidgets(context: Context) {
            val manager = AppWidgetManager.getInstance(context)
            val ids = manager.getAppWidgetIds(ComponentName(context, LargeAppWidgetProvider::class.java))
            manager.updateAppWidget(ids, createRemoteViews(context))
            // notifyAppWidgetViewDataChanged makes each list ask its factory for the rows again.
            manager.notifyAppWidgetViewDataChanged(ids, R.id.lvWidgetPlans)
        }
    }
}
