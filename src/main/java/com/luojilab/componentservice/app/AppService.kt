/*
 * Contract for app-level calls reached through the component router; @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.luojilab.componentservice.app

import android.content.Context
import androidx.annotation.Keep
import com.luojilab.component.componentlib.router.IService

@Keep
interface AppService: IService {

     fun isGoogleMarket(): Boolean

     fun openPlanDetailPage(context: Context?, planId: Long)

     fun getName(context: Context?): String
}
