/*
 * Exercises Drive backup and restore against a LocalDriveServer that each test instance starts and
 * stopDrive stops. DriveSync's rootUrl and requestInitializer are aimed at that server, and every
 * request adds a bearer header and records its HTTP method in sent. First, a sync whose export
 * fails must send only a GET and report failure. Then a workbook exported from a sample database
 * sits in the cache, and restores are driven by tapDownloadAndSignIn followed by waits on
 * DriveSync.executor and the main looper. When the server holds only notes.txt, nothing is
 * imported; once it holds the backup, the earlier tables come back and the plan is listed.
 */
package com.eltetia.android.plan.setting

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import app.drivesync.DriveSync
import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.setting.SettingTestSupport.app
import com.eltetia.android.plan.setting.SettingTestSupport.clearData
import com.eltetia.android.plan.setting.SettingTestSupport.idle
import com.eltetia.android.plan.setting.SettingTestSupport.launchSettings
import com.eltetia.android.plan.setting.SettingTestSupport.makePlansInTwoGroups
import com.eltetia.android.plan.setting.SettingTestSupport.onDisk
import com.eltetia.android.plan.setting.SettingTestSupport.shownTexts
import com.eltetia.android.plan.setting.SettingTestSupport.tables
import com.eltetia.android.plan.setting.SettingTestSupport.waitUntil
import com.eltetia.android.plan.user.GoogleUserService
import com.eltetia.android.plan.user.UserAppLike
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.http.HttpExecuteInterceptor
import com.google.api.client.http.HttpRequestInitializer
import com.google.drive.stub.LocalDriveServer
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.user.UserService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** tv_download signs in with Google and restores the backup from (a stand-in for) Drive. */
@RunWith(RobolectricTestRunner::class)
class DriveRestoreTest {

    private val drive = LocalDriveServer("test-token").apply { start() }

    @After
    fun stopDrive() = drive.stop()

    /** tv_download, the sign-in screen asked for, and Google's answer: a signed-in account. */
    private fun tapDownloadAndSignIn(settings: SettingActivity) {
        settings.findViewById<View>(R.id.tv_download).performClick()
        // The click starts the sign-in screen for a result, and receiveResult answers it with
        // RESULT_OK and a signed-in account under the googleSignInAccount extra.
        val signIn = shadowOf(settings).nextStartedActivityForResult
        shadowOf(settings).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount",
            GoogleSignInAccount.fromAccount(Account("user@example.com", "com.google"))))
        idle()
    }

    /** Waits for the queued Drive calls, then for what they posted to the main thread. */
    private fun flushDrive() {
        // Each round waits for an empty task on DriveSync.executor and then idles the main looper.
        // Three rounds let work that passes back and forth between that executor and the main
        // thread run to its end.
        repeat(3) { DriveSync.executor.submit {}.get(); idle() }
    }

    @Test
    fun restoresTheBackupAfterSignInAndImportsNothingWithoutOne() {
        @Suppress("DEPRECATION")
        app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        UserAppLike().onCreate()
        assertTrue(Router.getInstance().getService(UserService::class.java) is GoogleUserService)
        val sent = mutableListOf<String>()
        // Pointing DriveSync at the local server's root URL keeps every Drive request on this
        // machine.
        DriveSync.rootUrl = drive.rootUrl
        DriveSync.requestInitializer = HttpRequestInitializer { request ->
            request.headers.authorization = "Bearer test-token"
            // The interceptor adds each request's method to sent before it goes out, so the later
            // check can see that no upload was attempted.
            request.interceptor = HttpExecuteInterceptor { sent.add(it.requestMethod) }
        }

        // A back-up sync whose export fails (a remark longer than a spreadsheet cell holds) uploads nothing.
        PlanRepository.insertPlans(mutableListOf(PlanEntity(planId = 303, title = "Long note", content = "x".repeat(40_000))))
        // Waiting on the disk executor makes sure the inserted long plan is stored before the sync
        // reads it.
        onDisk {}
        val sync = DriveSync(app, DriveSync.createDrive(app, Account("user@example.com", "com.google"))).sync(app)
        // The sync's result is itself a task, so the outer task and its result must both be
        // complete before success is read.
        waitUntil("the sync to end") { sync.isComplete && sync.result!!.isComplete }
        assertFalse(sync.result!!.isSuccessful)
        // Only the first listing GET reached the server; the failed export stopped the sync before
        // any upload.
        assertEquals(listOf("GET"), sent)
        clearData()
        // Clearing the data and the log leaves the later restore checks looking only at what the
        // restore does.
        ShadowLog.clear()

        makePlansInTwoGroups()
        val before = tables()
        // The restore finds the backup on the server by this file name, while notes.txt, under
        // another name, is ignored.
        val backup = File(app.cacheDir, "DayTimer_SyncFile_Do_Not_Edit")
        // The sample database's tables are exported into the backup file in the cache directory,
        // on the disk executor.
        onDisk { SqliteExcelExporter(app, "basic-sample-db", app.cacheDir.path).let { it.exportWorkbook(it.listTables(), backup.name) } }
        clearData()
        // This snapshot of the cleared tables is what a restore that imports nothing must leave
        // behind.
        val empty = tables()
        val (main, settings) = launchSettings()

        drive.putFile("notes.txt", "not the backup".toByteArray())
        tapDownloadAndSignIn(settings)
        flushDrive()
        assertEquals(empty, tables())
        // A server without the backup is not an error: the SyncHelper tag logs no warning or
        // worse, and no toast appears.
        assertTrue(ShadowLog.getLogsForTag("SyncHelper").none { it.type >= Log.WARN })
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        drive.putFile(backup.name, backup.readBytes())
        tapDownloadAndSignIn(settings)
        // The file list is answered on the main thread; the download is read and imported on Drive's thread.
        DriveSync.executor.submit {}.get()
        idle()
        // The import runs on the executor after the main thread has handled the listing, so two
        // more waits cover it before the tables are compared.
        repeat(2) { DriveSync.executor.submit {}.get() }
        assertEquals(before, tables())
        // The list refreshes on the main thread, so this polls rather than checking once.
        waitUntil("the plan on the list") { "Write report" in shownTexts(main) }
    }
}
