package com.eltetia.android.plan.module

import android.content.Context
import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity
import com.luojilab.componentservice.app.AppService
import soldatra.base.BaseApplication

/**
 * The app component's AppService; Default is the one PlanApplication registers with Router.
 */
open class AppServiceImpl : AppService {

    /**
     * True when the app was installed from Google's market.
     */
    override fun isGoogleMarket(): Boolean {
        val app = BaseApplication.getInstance()
        return "com.android.vending" == app.packageManager.getInstallerPackageName(app.packageName)
    }

    override fun openPlanDetailPage(context: Context?, planId: Long) {
        PlanDetailActivity.start(context, planId)
    }

    override fun getName(context: Context?): String {
        return context?.getString(R.string.app_name) ?: ""
    }

    class Default : AppServiceImpl()
}
