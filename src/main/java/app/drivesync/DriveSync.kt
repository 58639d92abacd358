/*
 * Keeps one named workbook on Google Drive in step with the local SQLite database. Every Drive,
 * export and import call runs on one shared single-thread executor, and the results are chained as
 * Play services Tasks. sync looks the file up by name through listFiles and readFileId. If it is
 * absent, exportToExcel writes the workbook into syncDir, the list is fetched again, and
 * createOrUpdate chooses updateFile or createFile. If it is present, downloadFile's stream goes
 * into ExcelToSQLite. downloadAndImport takes the same download path but reports only through
 * listeners, and the DriveFactory companion builds the Drive client the constructor takes.
 */
package app.drivesync

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.os.Environment
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.FileContent
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.FileList
import com.eltetia.android.plan.setting.ExcelToSQLite
import com.eltetia.android.plan.setting.SqliteExcelExporter
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import com.google.api.services.drive.model.File as DriveFile

class DriveSync(private val context: Context, private val driveService: Drive) {

    // Imports the remote sync file when it exists, otherwise exports the local database and uploads it.
    fun sync(context: Context): Task<Task<out Any>> {
        // continueWith returns the inner task as its result, so the outer task completes as soon
        // as the upload or import has been started. Callers must wait on the nested task to learn
        // whether the sync actually finished. The continuation runs on the main thread by default.
        return readFileId().continueWith<Task<out Any>> { task ->
            val fileId = task.result
            // A null id means no file named DayTimer_SyncFile_Do_Not_Edit was listed.
            if (fileId == null) {
                exportAndUpload(context)
            } else {
                downloadFile(fileId)
                    .continueWithTask { downloadTask ->
                        val stream = downloadTask.result
                        Log.i("SyncHelper", "文件下载完成:${stream == null}")
                        // A null stream is turned into a failed task so that the next step sees an
                        // exception rather than a null value.
                        if (stream == null) {
                            Tasks.forException<InputStream>(Exception("文件下载失败:$fileId"))
                        } else {
                            Tasks.forResult(stream)
                        }
                    }
                    .continueWithTask { streamTask ->
                        Tasks.call(executor, Callable<Task<Boolean>> {
                            // streamTask.result throws if the download or the null check failed.
                            // The catch below turns that, and any import error, into a failed
                            // inner task.
                            try {
                                // use closes the Drive stream once the import returns or throws.
                                streamTask.result!!.use { stream ->
                                    Tasks.forResult(ExcelToSQLite(context).importFromInputStreamSync(stream))
                                }
                            } catch (e: Exception) {
                                Log.e("SyncHelper", "写入数据库异常", e)
                                Tasks.forException<Boolean>(Exception("写入数据库异常", e))
                            }
                        })
                    }
            }
        }
    }

    /**
     * Returns DayTimer1 under the app's external Downloads directory, creating it on first use.
     * The result of mkdirs is not checked.
     */
    private fun syncDir(): File? {
        val file = File("${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/DayTimer1")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun listFiles(): Task<FileList> {
        return Tasks.call(executor, Callable {
            // Only the first page of results is returned, because no page token is followed.
            driveService.files().list().setSpaces("drive").execute()
        })
    }

    private fun readFileId(): Task<String?> {
        return listFiles().continueWithTask { task ->
            val fileList = task.result ?: FileList()
            // task.result throws if the listing failed, so that failure passes to sync. When
            // several files share the name, the first one listed wins.
            if (fileList.files.any { file -> file.name == "DayTimer_SyncFile_Do_Not_Edit" }) {
                Tasks.forResult<String?>(fileList.files.first { file -> file.name == "DayTimer_SyncFile_Do_Not_Edit" }.id)
            } else {
                Tasks.forResult<String?>(null)
            }
        }
    }

    /**
     * The outer task succeeds whenever the Callable returns. The inner task carries the export
     * result: a successful true, or the exception the exporter threw.
     */
    private fun exportToExcel(context: Context): Task<Task<Boolean>> {
        return Tasks.call(executor, Callable<Task<Boolean>> {
            val downloadDir = syncDir()
            if (downloadDir != null) {
                val exporter = SqliteExcelExporter(context, "basic-sample-db", downloadDir.absolutePath)
                try {
                    // The workbook is written into the directory from syncDir under the sync
                    // name. updateFile and createFile upload from that same path.
                    Tasks.forResult(exporter.exportWorkbook(exporter.listTables(), "DayTimer_SyncFile_Do_Not_Edit"))
                } catch (e: Exception) {
                    Log.e("SyncHelper", "导出失败", e)
                    Tasks.forException<Boolean>(e)
                }
            } else {
                Tasks.forException<Boolean>(Exception("文件不存在!"))
            }
        })
    }

    private fun exportAndUpload(context: Context): Task<String> {
        return exportToExcel(context).continueWithTask {
            // The export's own task says whether the file was written; after a failed export
            // nothing is uploaded.
            val export = it.result!!
            // The files are listed again after the export so that createOrUpdate decides from
            // Drive's current state. For example, an inner task that failed with an IOException
            // makes this step fail with that same IOException.
            if (export.isSuccessful && export.result == true) listFiles() else Tasks.forException(export.exception ?: Exception("导出失败"))
        }.continueWithTask {
            createOrUpdate(it)
        }
    }

    /**
     * task.result throws when the export or the listing failed, and the catch passes that
     * exception on as a failed task instead of letting it escape.
     */
    private fun createOrUpdate(task: Task<FileList>): Task<String> {
        return try {
            val fileList = task.result ?: FileList()
            if (fileList.files.any { file -> file.name == "DayTimer_SyncFile_Do_Not_Edit" }) {
                val fileId = fileList.files.first { file -> file.name == "DayTimer_SyncFile_Do_Not_Edit" }.id
                // With duplicate names, only the first match is overwritten.
                updateFile(fileId)
            } else {
                createFile()
            }
        } catch (e: Exception) {
            Tasks.forException<String>(e)
        }
    }

    fun updateFile(fileId: String): Task<String> {
        return Tasks.call(executor, Callable {
            val downloadDir = syncDir()
            if (downloadDir != null) {
                val metadata = DriveFile()
                    .setName("DayTimer_SyncFile_Do_Not_Edit")
                val syncFile = File(downloadDir, "DayTimer_SyncFile_Do_Not_Edit")
                // A null type means no MIME type is sent with the upload.
                val fileContent = FileContent(null, syncFile)
                // The metadata repeats the sync name, so the Drive file keeps that name after an
                // update.
                driveService.files().update(fileId, metadata, fileContent).execute()
            }
            fileId
        })
    }

    fun createFile(): Task<String> {
        return Tasks.call(executor, Callable {
            val metadata = DriveFile()
                .setName("DayTimer_SyncFile_Do_Not_Edit")
            val syncFile = File(syncDir(), "DayTimer_SyncFile_Do_Not_Edit")
            val fileContent = FileContent(null, syncFile)
            val file = driveService.files().create(metadata, fileContent).execute()
            // Only a non-null response is accepted, so the Task resolves to an id rather than
            // failing later on a null dereference.
            if (file == null) {
                throw IOException("Null result when requesting file creation.")
            }
            file.id
        })
    }

    /**
     * The listeners below only log. The same task is returned, so callers chain on it
     * independently.
     */
    fun downloadFile(fileId: String): Task<InputStream> {
        val task = Tasks.call(executor, Callable {
            driveService.files().get(fileId).executeMediaAsInputStream()
        })
        task.addOnCanceledListener {
            Log.d("SyncHelper", "download cancel")
        }
        task.addOnSuccessListener {
            Log.d("SyncHelper", "download success: $fileId")
        }
        task.addOnFailureListener {
            Log.e("SyncHelper", "download error", it)
        }
        return task
    }

    /**
     * Nothing is returned. If no file matches, nothing is downloaded and nothing is logged.
     */
    fun downloadAndImport(activity: Activity) {
        val readTask = listFiles()
        readTask.addOnSuccessListener {
            if (it.files.any { file -> file.name == "DayTimer_SyncFile_Do_Not_Edit" }) {
                val fileId = it.files.first { file -> file.name == "DayTimer_SyncFile_Do_Not_Edit" }.id
                val task = Tasks.call(executor, Callable {
                    driveService.files().get(fileId).executeMediaAsInputStream()
                })
                // The listener runs on the executor, so the download is read and imported off the
                // main thread, as in sync.
                task.addOnSuccessListener(executor) { inputStream ->
                    Log.d("SyncHelper", "download succeed fileId: $fileId")
                    // use closes the stream after importFromInputStream finishes, unlike sync,
                    // which calls importFromInputStreamSync.
                    inputStream.use { stream ->
                        ExcelToSQLite(activity).importFromInputStream(stream)
                    }
                }
                task.addOnFailureListener { exception ->
                    Log.e("SyncHelper", "Unable to download files. fileId: $fileId", exception)
                }
                task.addOnCanceledListener {
                    Log.d("SyncHelper", "download 中断")
                }
            }
        }
        readTask.addOnFailureListener { exception ->
            Log.e("SyncHelper", "Unable to query files.", exception)
        }
        readTask.addOnCanceledListener {
            Log.d("SyncHelper", "read 中断")
        }
    }

    companion object DriveFactory {
        /**
         * A single thread serialises all Drive requests, exports and imports, so an upload and an
         * import from this class never overlap.
         */
        val executor: ExecutorService = Executors.newSingleThreadExecutor()

        /**
         * Left null, the client talks to Google's servers with the account's OAuth credential. Set,
         * it talks to the Drive service at rootUrl and signs requests with requestInitializer, so a
         * machine without Google's servers and Play services can use a local stand-in.
         */
        var rootUrl: String? = null
        var requestInitializer: HttpRequestInitializer? = null

        fun createDrive(context: Context, account: Account): Drive {
            // The credential asks only for the DRIVE_FILE scope for the given account.
            val credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(DriveScopes.DRIVE_FILE))
            credential.setSelectedAccount(account)
            // A set requestInitializer replaces the credential entirely, and rootUrl is applied
            // only when it is non-null.
            val service: Drive =
                Drive.Builder(AndroidHttp.newCompatibleTransport(), GsonFactory.getDefaultInstance(), requestInitializer ?: credential)
                    .setApplicationName("DayTimer")
                    .apply { DriveFactory.rootUrl?.let { setRootUrl(it) } }
                    .build()
            return service
        }
    }
}
