/*
 * The widget list's remote adapter binds to this service, and each request gets a new
 * LargeListRemoteViewsFactory on the application context.
 */
package com.eltetia.android.plan.widgetprovider

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Hands the widget's list its rows.
 */
class LargeListRemoteViewsService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return LargeListRemoteViewsFactory(applicationContext)
    }
}
