/*
 * Runs the settings screen: logout, export of the app database to a folder in shared storage,
 * import from a user-picked file, a switch for showing completed plans, Google Drive backup
 * download after sign-in, and an entry to the OCR screen. onCreate registers three result
 * launchers (file picker, permissions, sign-in) and prepares one loading dialog; onViewCreated
 * attaches click listeners that start them. Export and import share the permission launcher, so
 * each button sets isExport before asking, and importOrExport reads it once permissions come back.
 * The loading dialog is shown by start callbacks and dismissed on success or error.
 */
package com.eltetia.android.plan.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.ViewIds
import app.drivesync.DriveSync
import soldatra.utils.AppSettingsUtil
import soldatra.utils.DateUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.user.GoogleUserService
import com.eltetia.android.plan.user.UserInfoSP
import com.luojilab.component.basicres.ui.ToastUtils
import com.luojilab.component.basicres.widget.TintSwitchCompat
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.ocr.OcrService
import com.luojilab.componentservice.user.UserService
import skin.support.content.res.SkinCompatResources
import java.io.File

class SettingFragment : Fragment() {

/*
    【说明】
    用户设置界面。
    包括用户登录，Google账号登录与备份下载导入，
    数据的导入导出。
    其他一些特殊功能。
 */

    private lateinit var oauthLauncher: ActivityResultLauncher<Intent>

    /**
     * Built on first access, which happens in onCreate while a context is attached. The same
     * instance is the progress indicator for both import and export.
     */
    private val dialog: AlertDialog by lazy {
        AlertDialog.Builder(requireContext()).create()
    }

    // 导出目录路径
    private fun filePath(): String {

        // Folder "DayTimer" at the root of shared external storage. The export writes here, and
        // the same string is shown in tv_file_path.
        val exportDir = File(Environment.getExternalStorageDirectory(), "DayTimer")
        return exportDir.toString()
    }

    private lateinit var documentLauncher: ActivityResultLauncher<String>
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Mode flag read only by importOrExport. Export clicks set it to true and import clicks set it
     * to false, so a permission result always acts on the most recent button.
     */
    private var isExport: Boolean = false

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 进度对话框
        dialog.setView(
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_loading, null, false)
        )
        // A transparent window background leaves only the loading layout visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)


        // Launchers are registered in onCreate because registration must happen before the
        // fragment reaches STARTED. The click handlers only call launch().
        documentLauncher =
            registerForActivityResult(GetContent()) { result: Uri? ->
                // 处理返回的文件路径
                Log.i("SettingFragment", "选择的Uri:$result")
                // Null comes from GetContent.parseResult when the picker returns no intent or a
                // non-OK result, so a cancelled pick imports nothing.
                if (result != null) {
                    val excelToSQLite = ExcelToSQLite(requireContext())
                    // The three lambdas are start, success and failure. The dialog is shown at
                    // start and dismissed on either outcome, so it cannot stay open after a
                    // finished import.
                    excelToSQLite.importFromFile(result, {
                        Log.i("SettingFragment", "开始导入")
                        dialog.show()
                    }, {
                        Log.i("SettingFragment", "导入成功")
                        dialog.dismiss()
                        ToastUtils.getInstance().show(getString(R.string.import_success))
                    }, { exception ->
                        Log.e("SettingFragment", "导入失败", exception)
                        dialog.dismiss()
                        ToastUtils.getInstance().show(getString(R.string.import_failed))
                    })
                }
            }

        // 权限处理
        /*
            动态权限获取
         */
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->

                // 单个权限回调
                if (isGranted.size == 1) {
                    // The single-entry case covers the export request and the one-permission
                    // retries below. A grant runs importOrExport, which reads isExport to choose export
                    // or import. A refusal here comes after the user already turned the request
                    // down, so the app settings page is opened instead of asking again.
                    if (isGranted["android.permission.WRITE_EXTERNAL_STORAGE"] == true || isGranted["android.permission.WRITE_CALENDAR"] == true) {
                        importOrExport()
                    } else {
                        if (isGranted["android.permission.WRITE_EXTERNAL_STORAGE"] == false) {
                            AppSettingsUtil.openAppSettings(requireActivity(), "com.eltetia.android.plan")
                        } else if (isGranted["android.permission.WRITE_CALENDAR"] == false) {
                            AppSettingsUtil.openAppSettings(requireActivity(), "com.eltetia.android.plan")
                        }
                    }
                } else if (isGranted.size >= 2) {               // 多个权限回调
                    // The multi-entry case comes from the import dialog, which requests three
                    // permissions. Only the two write permissions decide the outcome, and the
                    // READ_CALENDAR result is ignored.
                    if (isGranted["android.permission.WRITE_EXTERNAL_STORAGE"] == true && isGranted["android.permission.WRITE_CALENDAR"] == true) {
                        importOrExport()
                    } else {
                        // Refused permissions are asked again one at a time, with storage first.
                        // For example, {STORAGE=false, CALENDAR=true, READ_CALENDAR=true}
                        // relaunches with storage alone, and its single-entry result then runs
                        // importOrExport or opens app settings.
                        if (isGranted["android.permission.WRITE_EXTERNAL_STORAGE"] == false) {
                            permissionLauncher.launch(
                                arrayOf(
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                )
                            )
                        } else if (isGranted["android.permission.WRITE_CALENDAR"] == false) {
                            permissionLauncher.launch(
                                arrayOf(
                                    "android.permission.WRITE_CALENDAR",
                                )
                            )
                        }
                    }
                }

            }

        // A successful sign-in leads to a Drive client for the chosen account, which downloads the
        // backup and imports it. A failure or cancellation of the sign-in task goes to the
        // companion listeners.
        oauthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                GoogleSignIn.getSignedInAccountFromIntent(it.data)
                    .addOnSuccessListener { account: GoogleSignInAccount ->
                        Log.i("SettingFragment", "Signed in as " + account.email)
                        // The !! throws if the signed-in account carries no
                        // android.accounts.Account.
                        val googleDriveSync = DriveSync(requireContext(), DriveSync.DriveFactory.createDrive(requireContext(), account.account!!))
                        googleDriveSync.downloadAndImport(requireActivity())
                    }
                    .addOnFailureListener(SignInFailureListener)
                    .addOnCanceledListener(SignInCancelListener)
            } else {
                // A non-OK result or a missing intent is only logged, with no toast, unlike a task
                // failure.
                Log.i("SettingFragment", "登录失败")
            }
        }
    }


    /**
     * Callers invoke this only after the needed permissions are granted or already held. With
     * isExport true it exports; otherwise it opens the file picker.
     */
    private fun importOrExport(){
        if (isExport) {
            val folder = File(filePath())
            if (!folder.exists()) {
                // The mkdirs result is only logged. The export runs even when the folder could not
                // be created and reports any problem through onError.
                val created = folder.mkdirs()
                Log.i("SettingFragment", if (created) "文件创建成功" else "文件创建失败")
            }
            val exporter =
                SqliteExcelExporter(requireContext(), "basic-sample-db", folder.absolutePath)
            // The file name is "dayTimer-" followed by the current time formatted with
            // DateUtil.minuteFormat, written into the export folder.
            exporter.export("dayTimer-" + DateUtil.formatMillis(System.currentTimeMillis(),DateUtil.minuteFormat), object : SqliteExcelExporter.ExportCallback {
                override fun onStart() {
                    Log.i("SettingFragment", "导出onStart")
                    dialog.show()
                }
                override fun onSuccess(path: String) {
                    Log.i("SettingFragment", "导出onCompleted")
                    dialog.dismiss()
                    ToastUtils.getInstance().show(getString(R.string.export_success))
                }
                override fun onError(e: Exception) {
                    Log.e("SettingFragment", "导出onError", e)
                    dialog.dismiss()
                    ToastUtils.getInstance().show(getString(R.string.export_failed))
                }
            })
        } else {
            // 文件选择器
            documentLauncher.launch("*/*")
        }
    }

    /**
     * Inflates only. Listeners are attached in onViewCreated, where requireView() is valid.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.user_setting_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 登录
        requireView().findViewById<TextView>(ViewIds.tv_logout).setOnClickListener {
            val userService = Router.getInstance().getService(UserService::class.java)
            // When no user is logged in, the click does nothing.
            if (userService.isLogin(requireContext())) {
                // 退出登录：清除用户缓存，Google 账号同时退出，再通知登出
                UserInfoSP.userInfoSP.delete()
                if (userService is GoogleUserService) {
                    GoogleSignIn.getClient(requireContext(), GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
                }
                // The local cache is cleared and Google is signed out before logout runs, so
                // logout observers no longer see cached user data.
                userService.userScope.logout()
            }
        }

        // 数据路径
        val filePath = requireView().findViewById<TextView>(ViewIds.tv_file_path)
        filePath.text = getString(R.string.export_file_path, this.filePath())
        // 导出
        requireView().findViewById<TextView>(ViewIds.tv_export).setOnClickListener {
            isExport = true
            val storagePermission = ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE")
            // When storage is already granted, the launcher is still used. The system returns the
            // grant without a prompt, and the single-entry callback then runs importOrExport.
            // Otherwise an explanation dialog comes first.
            if (storagePermission == PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
            } else {
                AlertDialog.Builder(requireContext()).setTitle(R.string.permission_description)
                    .setMessage(R.string.export_permission_description)
                    .setPositiveButton(R.string.button_ok) { di, _ ->
                        permissionLauncher.launch(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
                        di.dismiss()
                    }.setNegativeButton(R.string.cancel, dismissClickListener).create().show()
            }
        }


        // 导入数据
        requireView().findViewById<TextView>(ViewIds.tv_import).setOnClickListener {

            // The loaded plans are not used here. The callback only defers the import flow and
            // moves it to the UI thread, and if the fragment has no activity by then, nothing
            // happens.
            PlanRepository.loadPlanBySort {
                activity?.runOnUiThread {
                    // Import mode is set here, right before any permission request, so the
                    // callback's importOrExport opens the file picker.
                    isExport = false
                    val storagePermission = ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE")
                    val calendarPermission = ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_CALENDAR")

                    // When both write permissions are held, the picker opens without any
                    // permission request.
                    if (storagePermission == PackageManager.PERMISSION_GRANTED &&
                        calendarPermission == PackageManager.PERMISSION_GRANTED
                    ) {

                        importOrExport()
                    } else {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.permission_description)
                            .setMessage(R.string.import_permission_description)
                            .setPositiveButton(R.string.button_ok) { di, _ ->
                                permissionLauncher.launch(
                                    arrayOf(
                                        "android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_CALENDAR",
                                        "android.permission.READ_CALENDAR"
                                    )
                                )
                                di.dismiss()
                            }.setNegativeButton(R.string.cancel, importDismissClickListener).create().show()
                    }

                }
            }

        }

        // 是否显示已完成事件
        val switch = requireView().findViewById<SwitchCompat>(ViewIds.switch_show_complete)
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write it back.
        val showCompletePlan = SettingSPMgr.getInstance().showCompletePlan()
        switch.isChecked = showCompletePlan
        requireView().findViewById<TintSwitchCompat>(ViewIds.switch_show_complete).setOnCheckedChangeListener { _, isChecked ->
            SettingSPMgr.getInstance().setShowCompletePlan(isChecked)
        }
        // Colors come from the skin resources, so the switch follows the active skin.
        requireView().findViewById<TintSwitchCompat>(ViewIds.switch_show_complete).setColors(SkinCompatResources.getColor(requireContext(), R.color.colorPrimary), SkinCompatResources.getColor(requireContext(), R.color.colorPrimaryDark))


        // Google 备份下载
        requireView().findViewById<TextView>(ViewIds.tv_download).setOnClickListener {
            // The login intent comes from the routed UserService, and its result is handled by
            // oauthLauncher.
            oauthLauncher.launch(Router.getInstance().getService(UserService::class.java).makeLoginIntent(requireContext()))
        }

        requireView().findViewById<TextView>(ViewIds.tv_ocr).setOnClickListener{
            Router.getInstance().getService(OcrService::class.java).startActivity(requireActivity())
        }
    }
    class GetContent : ActivityResultContract<String, Uri?>() {
        override fun createIntent(context: Context, input: String): Intent {
            // Throws when external storage is unavailable, before any picker opens.
            val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: throw NullPointerException()
            val uriForFile = FileProvider.getUriForFile(context, "com.eltetia.android.plan.FileProvider", externalFilesDir)
            return Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setDataAndType(uriForFile, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
        }

        /**
         * Returning null means the contract never supplies a result without opening the picker.
         */
        override fun getSynchronousResult(context: Context, input: String): ActivityResultContract.SynchronousResult<Uri?>? {
            return null
        }
    }
    companion object {

        /**
         * Cancel action of the export permission dialog. It only dismisses the dialog, so isExport
         * stays true until another button sets it.
         */
        object dismissClickListener: DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, which: Int) {
                di.dismiss()
            }
        }
        /**
         * Cancel action of the import permission dialog. It only dismisses, so no import starts.
         */
        object importDismissClickListener: DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, which: Int) {
                di.dismiss()
            }
        }

        /**
         * Cancellation is only logged, with no message to the user.
         */
        object SignInCancelListener: OnCanceledListener {
            override fun onCanceled() {
                Log.i("SettingFragment", "登录中断")
            }

        }

        /**
         * These listener objects hold no fragment reference, so they can be shared by every
         * instance. A failure logs the exception and shows an error toast.
         */
        object SignInFailureListener: OnFailureListener {
            override fun onFailure(exception: Exception) {
                Log.e("SettingFragment", "Unable to sign in.", exception)
                ToastUtils.getInstance().showError("Google账号登录失败")
            }

        }
    }
}
