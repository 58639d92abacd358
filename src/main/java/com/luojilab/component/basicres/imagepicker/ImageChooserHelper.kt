/*
 * Opens an image picker from a FragmentActivity after asking at runtime for storage-write and
 * camera permissions. RxPermissions emits one Boolean for the combined request. On true, a Matisse
 * picker is set up for images only, with camera capture, up to 9 selections, a GifSizeFilter that
 * rejects GIFs under 320 by 320 pixels or over 5 * 1024 * 1024 = 5,242,880 bytes, and the two
 * logging listeners. It is then started with forResult, so its result is tied to requestCode. On
 * false a toast points the user to settings, and any error in the stream goes to sinkhole and is
 * dropped.
 */
package com.luojilab.component.basicres.imagepicker

import android.Manifest
import android.content.pm.ActivityInfo
import androidx.fragment.app.FragmentActivity
import com.luojilab.component.basicres.DimenRes
import com.luojilab.component.basicres.ui.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.functions.Consumer

fun openImageChooser(activity: FragmentActivity?, requestCode: Int) {
    // A null activity makes the whole call do nothing, with no permission request, picker or
    // toast.
    if (activity != null)
        RxPermissions(activity)
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .subscribe(
                Consumer<Boolean>({
                    // This is true only when every requested permission was granted, so denying
                    // just one of the two takes the toast branch.
                    if (it) {
                        // Configure the picker and start it for the given request code
                        Matisse.from(activity)
                            .choose(
                                MimeType.ofImage(), false
                            )
                            .countable(true)
                            .capture(true)
                            .captureStrategy(
                                CaptureStrategy(
                                    true,
                                    "com.example.android.plan.fileprovider",
                                    "daily"
                                )
                            )
                            .maxSelectable(9)
                            .addFilter(
                                GifSizeFilter(320, 320, 5 * 1024 * 1024)
                            )
                            .gridExpectedSize(activity.getResources().getDimensionPixelSize(DimenRes.dp_120))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(GlideEngine())
                            .setOnSelectedListener(SelectedPathLogger)
                            .showSingleMediaType(true)
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .autoHideToolbarOnSingleTap(true)
                            .setOnCheckedListener(CheckedStateLogger)
                            .forResult(requestCode)
                    } else {
                        ToastUtils.getInstance().show("去设置页面开启\"相机\"权限")
                    }
                }),
                sinkhole
            )
}
