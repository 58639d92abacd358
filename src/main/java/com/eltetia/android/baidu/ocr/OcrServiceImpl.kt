package com.eltetia.android.baidu.ocr

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.ui.camera.CameraActivity
import com.luojilab.component.basicres.ui.ToastUtils
import com.luojilab.componentservice.ocr.Callback
import com.luojilab.componentservice.ocr.OcrService
import java.io.File

/**
 * The camera page writes its picture to one file in the app's files dir; getOcrResult reads that
 * file. An error hands back "" so the caller's field stays as it was.
 */
class OcrServiceImpl : OcrService {

    override fun initOcr(context: Context) {
        OCR.getInstance(context).initAccessToken()
    }

    override fun ocrIntent(context: Context): Intent {
        val intent = Intent(context, CameraActivity::class.java)
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, getSaveFile(context).absolutePath)
        return intent
    }

    override fun getOcrResult(context: Context, callback: Callback<String>) {
        OCR.getInstance(context).recognizeText(getSaveFile(context), object : OnResultListener<String> {
            override fun onResult(result: String) {
                callback.getResult(result.trim())
            }

            override fun onError(error: Exception) {
                error.printStackTrace()
                callback.getResult("")
            }
        })
    }

    /**
     * Takes a picture through ocrIntent and shows the text read from it; a cancelled camera
     * changes nothing.
     */
    override fun startActivity(activity: Activity) {
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = (activity as ComponentActivity).activityResultRegistry.register(
            "ocr_start", ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher.unregister()
            if (result.resultCode == Activity.RESULT_OK) {
                getOcrResult(activity, Callback { text -> ToastUtils.getInstance().show(text) })
            }
        }
        launcher.launch(ocrIntent(activity))
    }

    private fun getSaveFile(context: Context) = File(context.filesDir, "pic.jpg")
}
