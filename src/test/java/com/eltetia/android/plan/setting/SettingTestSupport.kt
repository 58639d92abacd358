/*
 * Shared setup for the settings tests: access to the running PlanApplication, waits, test data
 * made through the app's repositories, and activity helpers. onDisk runs a block on the app's disk
 * I/O executor and blocks the caller until it finishes. makePlansInTwoGroups, tables and clearData
 * are all built on onDisk. waitUntil repeatedly idles the main looper until a condition holds or
 * 30 seconds pass. launchSettings opens SettingActivity from MainActivity's menu, and
 * importThroughPicker drives tv_import through the document picker.
 */
package com.eltetia.android.plan.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eltetia.android.plan.R
import com.eltetia.android.plan.group.GroupPrefs
import com.eltetia.android.plan.planlist.MainActivity
import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.entity.createGroupEntity
import com.eltetia.android.plan.planlist.db.entity.createTaskEntity
import com.eltetia.android.plan.planlist.ui.detail.TaskRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** What the settings tests share: the launcher, data made through the app's repositories, waiting. */
object SettingTestSupport {

    val app: PlanApplication get() = PlanApplication.instance

    /**
     * Runs everything queued on the main looper, including callbacks posted from background
     * threads.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs block on the app's disk executor and waits for it (which also flushes earlier work). */
    fun <T> onDisk(block: () -> T): T {
        val latch = CountDownLatch(1)
        var result: T? = null
        // The result is set before countDown, and a successful await makes that write visible to
        // the waiting thread.
        app.appExecutors.diskIO().execute { result = block(); latch.countDown() }
        // If the block hasn't finished after 20 seconds, the test fails here instead of hanging.
        assertTrue(latch.await(20, TimeUnit.SECONDS))
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    fun waitUntil(what: String, condition: () -> Boolean) {
        // The deadline is 30 seconds from the first call, and each pass idles the main looper
        // before checking the condition.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            idle()
            if (condition()) return
            // This fails only after the condition has still been false past the deadline;
            // otherwise a 25 ms sleep gives background threads time to progress.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(25)
        }
    }

    /** Two groups, a plan in each, tasks on the first plan; made as the app makes them. Work is the current group. */
    fun makePlansInTwoGroups() {
        val work = createGroupEntity("Work")
        val home = createGroupEntity("Home")
        // Both groups are inserted before the plans that refer to their ids.
        PlanRepository.insertGroup(work, null)
        PlanRepository.insertGroup(home, null)
        PlanRepository.insertPlans(mutableListOf(
            PlanEntity(groupId = work.id, planId = 101, title = "Write report"),
            PlanEntity(groupId = home.id, planId = 202, title = "Buy milk")))
        // Two tasks go onto plan 101, Write report; the empty callbacks ignore completion.
        TaskRepository.updateTask(createTaskEntity(101, 0).apply { setContent("Outline") }) {}
        TaskRepository.updateTask(createTaskEntity(101, 0).apply { setContent("Figures") }) {}
        // Waiting behind work already queued on the disk executor comes before the current group
        // is set.
        onDisk {}
        GroupPrefs.instance.groupId = work.id
    }

    /** Every row of the three tables the export carries, as text, in a fixed order. */
    fun tables(): List<String> = onDisk {
        // Ordering each table by its key keeps the text stable between snapshots. Each row becomes
        // its columns joined by ", ", with SQL NULL as null, so a row of 1 and NULL reads "1,
        // null".
        listOf("grouplist order by id", "planlist order by planId", "task order by taskId").flatMap { q ->
            app.database.openHelper.readableDatabase.query("select * from $q").use { c ->
                generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString { c.getString(it) ?: "null" } else null }.toList()
            }
        }
    }

    /**
     * Clearing runs on the disk executor, like the app's own database work.
     */
    fun clearData() = onDisk { app.database.clearAllTables() }

    fun launchSettings(): Pair<MainActivity, SettingActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The menu click only records the started intent; the test builds SettingActivity from
        // that intent itself.
        shadowOf(main).clickMenuItem(R.id.setting)
        val intent = shadowOf(main).nextStartedActivity
        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        idle()
        return main to settings
    }

    fun settingFragment(settings: SettingActivity) =
        settings.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()

    /** The texts of the visible TextViews under a view, after a layout pass. */
    fun shownTexts(activity: Activity): List<String> {
        val root = activity.window.decorView
        // A fixed 1080 by 1920 layout pass gives views their visibility and content before they
        // are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            // Any view that isn't VISIBLE cuts off its whole subtree, so hidden rows and their
            // texts are skipped.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return texts
    }

    /**
     * These are the storage and calendar permissions the export and import tests need before
     * touching external storage.
     */
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)

    /** tv_import, then the picker answered with the file, as a document picker would. */
    fun importThroughPicker(settings: SettingActivity, file: File) {
        settings.findViewById<View>(R.id.tv_import).performClick()
        // Work started by the click on the disk executor and then posted to the main thread runs
        // before the picker intent is read.
        onDisk {}
        idle()
        val picker = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }
}
