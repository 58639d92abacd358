package com.eltetia.android.plan.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import com.eltetia.android.plan.R
import com.eltetia.android.plan.setting.SettingTestSupport.grant
import com.eltetia.android.plan.setting.SettingTestSupport.importThroughPicker
import com.eltetia.android.plan.setting.SettingTestSupport.clearData
import com.eltetia.android.plan.setting.SettingTestSupport.idle
import com.eltetia.android.plan.setting.SettingTestSupport.launchSettings
import com.eltetia.android.plan.setting.SettingTestSupport.makePlansInTwoGroups
import com.eltetia.android.plan.setting.SettingTestSupport.shownTexts
import com.eltetia.android.plan.setting.SettingTestSupport.tables
import com.eltetia.android.plan.setting.SettingTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Issue 9: a file that is not a workbook, picked for import, ends in the failure toast. */
@RunWith(RobolectricTestRunner::class)
class BrokenImportTest {

    @Test
    fun aBrokenFileShowsTheFailureToast() {
        grant()
        val (_, settings) = launchSettings()
        val broken = File(settings.cacheDir, "broken.xls").apply { writeText("not a workbook") }

        importThroughPicker(settings, broken)
        waitUntil("a toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(settings.getString(R.string.import_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(settings.isFinishing)
    }
}
