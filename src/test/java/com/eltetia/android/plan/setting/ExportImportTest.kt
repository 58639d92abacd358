package com.eltetia.android.plan.setting

import android.os.Environment
import android.view.View
import com.eltetia.android.plan.R
import com.eltetia.android.plan.setting.SettingTestSupport.grant
import com.eltetia.android.plan.setting.SettingTestSupport.importThroughPicker
import com.eltetia.android.plan.setting.SettingTestSupport.clearData
import com.eltetia.android.plan.setting.SettingTestSupport.launchSettings
import com.eltetia.android.plan.setting.SettingTestSupport.makePlansInTwoGroups
import com.eltetia.android.plan.setting.SettingTestSupport.shownTexts
import com.eltetia.android.plan.setting.SettingTestSupport.tables
import com.eltetia.android.plan.setting.SettingTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Issue 9: settings' export to an Excel workbook and import back, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class ExportImportTest {

    @Test
    fun exportClearImportBringsTheSameDataBack() {
        makePlansInTwoGroups()
        val before = tables()
        grant()
        val (main, settings) = launchSettings()
        waitUntil("the plan on the list") { "Write report" in shownTexts(main) }

        settings.findViewById<View>(R.id.tv_export).performClick()
        val folder = File(Environment.getExternalStorageDirectory(), "DayTimer")
        waitUntil("export toast") { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.export_success) }
        val workbook = folder.listFiles()!!.single()
        assertTrue(workbook.length() > 0)

        clearData()
        assertNotEquals(before, tables())
        waitUntil("the list to empty") { "Write report" !in shownTexts(main) }

        importThroughPicker(settings, workbook)
        waitUntil("import toast") { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.import_success) }
        assertEquals(before, tables())
        waitUntil("the plan on the list") { "Write report" in shownTexts(main) }
    }
}
