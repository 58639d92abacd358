/*
 * Round-trips the data through Settings' Excel export and import, starting from the launcher. Two
 * groups of plans are made and snapshotted with tables. Export writes a single workbook under
 * DayTimer on external storage. The data is then cleared and the workbook edited with Apache POI,
 * as a spreadsheet program would save it. Importing that file through the picker must bring the
 * snapshot back, changed only where the edit changed it, and the launcher list must show the plan
 * again.
 */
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
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Sheet
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Settings' export to an Excel workbook and import back, from the launcher. */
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
        // single fails unless the export folder holds exactly one file.
        val workbook = folder.listFiles()!!.single()
        assertTrue(workbook.length() > 0)

        clearData()
        // Proving the clear changed the tables makes the final equality show that the import
        // itself restored them.
        assertNotEquals(before, tables())
        waitUntil("the list to empty") { "Write report" !in shownTexts(main) }

        // The workbook as a spreadsheet program saves it after an edit: a group's status typed
        // in as a number, and the remark of "Buy milk" cleared, which leaves no cell before the filled ones.
        HSSFWorkbook(workbook.inputStream()).use { book ->
            fun column(sheet: Sheet, name: String) = sheet.getRow(0).first { it.stringCellValue == name }.columnIndex
            val groups = book.getSheet("grouplist")
            // drop(1) skips the header row, so only group rows get a numeric status.
            groups.drop(1).forEach { it.getCell(column(groups, "status")).setCellValue(0.0) }
            val plans = book.getSheet("planlist")
            plans.drop(1).filter { row -> row.any { it.stringCellValue == "Buy milk" } }
                .forEach { it.removeCell(it.getCell(column(plans, "content"))) }
            workbook.outputStream().use { book.write(it) }
        }

        importThroughPicker(settings, workbook)
        waitUntil("import toast") { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.import_success) }
        // The removed cell comes back as a null content, which tables prints as null, so the
        // expected Buy milk row gets the same change and all other rows must match exactly.
        assertEquals(before.map { it.replace("Buy milk, , ", "Buy milk, null, ") }, tables())
        waitUntil("the plan on the list") { "Write report" in shownTexts(main) }
    }
}
