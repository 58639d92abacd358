package com.luojilab.component.basicres.imagepicker

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.luojilab.component.basicres.DimenRes
import com.luojilab.component.basicres.ui.ToastUtils
import d.a.m.e_2

/**
 * Does nothing when activity is null.
 */
fun openImageChooser(activity: FragmentActivity?, requestCode: Int) {
    if (activity != null)
        // Asks for storage and camera access together; errors reach sinkhole, which ignores them.
        c.m.a.b_2(activity)
            .b(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .a(
                e_2<Boolean>({
                    // The picker opens only when it is true.
                    if (it) {
                        // Configure the picker and start it for the given request code
                        c.n.a.a_2.a(activity)
                            .a(
                                c.n.a.b_2.f(), false
                            )
                            .c(true)
                            .b(true)
                            .a(
                                c.n.a.n.a.b_2(
                                    true,
                                    "com.example.android.plan.fileprovider",
                                    "daily"
                                )
                            )
                            .d(9)
                            .a(
                                GifSizeFilter(320, 320, 5 * 1024 * 1024)
                            )
                            .b(activity.getResources().getDimensionPixelSize(DimenRes.dp_120))
                            .e(1)
                            .a(0.85f)
                            .a(c.n.a.l.b.a_2())
                            .a(SelectedPathLogger)
                            .e(true)
                            .d(true)
                            .c(10)
                            .a(true)
                            .a(CheckedStateLogger)
                            .a(requestCode)
                    } else {
                        // The picker is not opened in this branch; only the toast is shown.
                        ToastUtils.getInstance().show("去设置页面开启\"相机\"权限")
                    }
                }),
                sinkhole
            )
}
