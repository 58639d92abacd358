/*
 * Picks a plain text file named broken.xls for import and expects a failure toast, with the
 * settings screen left open. It uses the same path as a real import: grant gives the permissions,
 * launchSettings opens settings from the launcher, and importThroughPicker answers the document
 * picker with the file's URI.
 */
package com.eltetia.android.plan.setting

import com.eltetia.android.plan.R
import com.eltetia.android.plan.setting.SettingTestSupport.grant
import com.eltetia.android.plan.setting.SettingTestSupport.importThroughPicker
import com.eltetia.android.plan.setting.SettingTestSupport.launchSettings
import com.eltetia.android.plan.setting.SettingTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A file that is not a workbook, picked for import, ends in the failure toast. */
@RunWith(RobolectricTestRunner::class)
class BrokenImportTest {

    @Test
    fun aBrokenFileShowsTheFailureToast() {
        grant()
        val (_, settings) = launchSettings()
        val broken = File(settings.cacheDir, "broken.xls").apply { writeText("not a workbook") }

        importThroughPicker(settings, broken)
        // The result comes back too late to check right after the picker answers, so the test
        // polls for any toast before comparing its text.
        waitUntil("a toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(settings.getString(R.string.import_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(settings.isFinishing)
    }
}
