/*
 * Reads an Excel workbook with Apache POI and writes its rows into the app database through the
 * group, plan and task DAOs. importFromFile opens a content Uri and posts start, success or error
 * to the main thread, while the parsing runs on the caller's thread. Each sheet is routed by its
 * exact name to one loader. The loader takes the first row as column names, turns each later row
 * into ContentValues, maps them to entities and inserts them in one batch per sheet. Plans with a
 * reminder also get a calendar event.
 */
package com.eltetia.android.plan.setting

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import soldatra.utils.CalendarUtil
import soldatra.utils.DateUtil
import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.entity.GroupEntity
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.entity.TaskEntity
import com.eltetia.android.plan.planlist.db.entity.toGroupEntity
import com.eltetia.android.plan.planlist.db.entity.toPlanEntity
import com.eltetia.android.plan.planlist.db.entity.toTaskEntity
import java.io.InputStream
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.usermodel.WorkbookFactory

class ExcelToSQLite(context: Context) {

    private val appContext = context
    private val mainHandler = Handler(Looper.getMainLooper())

    fun importFromFile(uri: Uri, start: (() -> Unit)?, success: (() -> Unit)?, error: ((Exception) -> Unit)?) {
        // A Uri with no path returns at once, and none of the three callbacks runs.
        if(TextUtils.isEmpty(uri.path)){
            return
        }

        try {

            // Posted, not called, so start runs on the main looper and may run after parsing here
            // has already begun.
            mainHandler.post{
                start?.invoke()
            }

            appContext.contentResolver.openInputStream(uri)?.use {
                // Parse and insert failures throw, so they reach error below instead of success.
                importFromInputStreamSync(it)
                mainHandler.post{
                    success?.invoke()
                }
            } ?: run {
                // openInputStream gave null, so this is reported as an error and success is never
                // posted.
                mainHandler.post {
                    error?.invoke(Exception("没有找到文件"))
                }
            }
        } catch (e: Exception) {
            // Any exception from opening, parsing or inserting ends here, after use has closed the
            // stream.
            mainHandler.post {
                error?.invoke(e)
            }
        }
    }

    /**
     * Failures throw rather than return false, so true is the only result. Sheets load in workbook
     * order, and each sheet's rows are inserted before the next sheet is read.
     */
    fun importFromInputStreamSync(inputStream: InputStream): Boolean {
        Log.i("SyncHelper", "importFromInputStreamSync")
        val workbook: Workbook = WorkbookFactory.create(inputStream)
        Log.i("SyncHelper", "workbook:" + (workbook == null))
        val numberOfSheets = workbook.numberOfSheets
        Log.i("SyncHelper", "表个数:$numberOfSheets")

        for (i in 0 until numberOfSheets) {
            val sheet = workbook.getSheetAt(i)
            Log.i("SyncHelper", "表名" + sheet.sheetName)
            insertDataToTables(sheet)
        }
        workbook.close()

        return true
    }

    /**
     * Same import, but any exception is logged and swallowed, so the caller can't tell success
     * from failure.
     */
    fun importFromInputStream(inputStream: InputStream) {
        try {
            importFromInputStreamSync(inputStream)
        } catch (e: Exception) {
            Log.e("ExcelToSQLite", "导入失败", e)
        }
    }

    private fun insertDataToTables(sheet: Sheet?) {
        sheet ?: return

        // Names must match exactly, case included; any other sheet is skipped without a log.
        when (sheet.sheetName) {
            "grouplist" -> {
                addToGroupList(sheet)
            }
            "planlist" -> {
                addToPlanList(sheet)
            }
            "task" -> {
                addToTask(sheet)
            }
        }
    }

    private fun addToGroupList(sheet: Sheet) {
        //每个行，创建一个record
        val iterator = sheet.rowIterator()
        // Consumes the header row, so the loop below starts at the first data row.
        val columnNames: List<String> = getColumns(iterator)
        val groups: MutableList<GroupEntity> = ArrayList()
        while (iterator.hasNext()) {
            val row = iterator.next()
            val values = ContentValues()
            // lastCellNum is one past the last cell index, so a row with cells at 0 and 2 loops
            // over j = 0..2 and skips the missing cell 1.
            val cellNo = row.lastCellNum.toInt()
            for (j in 0 until cellNo) {
                val cell = row.getCell(j) ?: continue
                when (cell.cellTypeEnum) {
                    // Numbers are truncated to Long, so 3.7 becomes 3, and a date cell stores its
                    // numeric value rather than a formatted date.
                    CellType.NUMERIC -> values.put(columnNames[j], cell.numericCellValue.toLong())
                    else -> values.put(columnNames[j], cell.stringCellValue)
                }
            }
            // A row whose cells are all missing gives no values and no entity.
            if (values.keySet().isNotEmpty()) {
                val entity = values.toGroupEntity()
                groups.add(entity)
            }
        }
        // A single batch after all rows are mapped, so an exception while reading this sheet
        // writes none of its rows, while earlier sheets stay stored.
        PlanApplication.instance.database.groupDao().insert(groups)
    }

    private fun addToPlanList(sheet: Sheet) {
        val iterator = sheet.rowIterator()
        val columnNames: List<String> = getColumns(iterator)
        val plans = mutableListOf<PlanEntity>()
        while (iterator.hasNext()) {
            val values = ContentValues()
            val row = iterator.next()
            // Up to the last cell, so the columns after a blank cell are read too; a blank cell
            // puts no value.
            val cellNo = row.lastCellNum.toInt()
            for (j in 0 until cellNo) {
                val cell = row.getCell(j) ?: continue
                when (cell.cellTypeEnum) {
                    CellType.NUMERIC -> values.put(columnNames[j], cell.numericCellValue.toLong())
                    else -> values.put(columnNames[j], cell.stringCellValue)
                }
            }
            if (values.keySet().isNotEmpty()) {
                plans.add(values.toPlanEntity())
            }
        }
        PlanApplication.instance.database.planDao().insertPlans(plans)

        val events = mutableListOf<PlanEntity>()
        //插入日历中
        plans.forEach {
            // Only unfinished, not removed plans with a reminder get a calendar event, which starts
            // and ends at noticeTime.
            if (it.hasReminder() && !it.isFinished && !it.isRemoved) {
                events.add(it)
            }
        }
        events.forEach {
            CalendarUtil.addEvent(appContext, it.planId, it.title, DateUtil.toMillis(it.noticeTime), DateUtil.toMillis(it.noticeTime))
        }
    }

    private fun addToTask(sheet: Sheet) {
        val iterator = sheet.rowIterator()
        val columnNames: List<String> = getColumns(iterator)
        val tasks: MutableList<TaskEntity> = ArrayList()
        while (iterator.hasNext()) {
            val values = ContentValues()
            val row = iterator.next()
            val cellNo = row.lastCellNum.toInt()
            for (j in 0 until cellNo) {
                val cell = row.getCell(j) ?: continue
                when (cell.cellTypeEnum) {
                    CellType.NUMERIC -> values.put(columnNames[j], cell.numericCellValue.toLong())
                    else -> values.put(columnNames[j], cell.stringCellValue)
                }
            }
            if (values.keySet().isNotEmpty()) {
                tasks.add(values.toTaskEntity())
            }
        }
        PlanApplication.instance.database.taskDao().insert(tasks)
    }

    private fun getColumns(iterator: Iterator<Row>) : List<String> {
        // next() is called without hasNext(), so an empty sheet throws NoSuchElementException,
        // which importFromFile passes to error.
        val headers = iterator.next()
        val columnNames: MutableList<String> = ArrayList()

        val cellNo = headers.lastCellNum.toInt()
        for (i in 0 until cellNo) {
            val cell = headers.getCell(i)
            // A missing header cell becomes an empty name, which keeps each list index equal to
            // the cell index the loaders use.
            val str = cell?.stringCellValue ?: ""
            columnNames.add(str)
        }
        return columnNames
    }

}
