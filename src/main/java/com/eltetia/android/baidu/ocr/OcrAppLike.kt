/*
 * Registers the service that OcrServiceProvider supplies under the OcrService key in Router when
 * the component's onCreate runs.
 */
package com.eltetia.android.baidu.ocr

import com.luojilab.component.componentlib.router.IApplicationLike
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.ocr.OcrService

class OcrAppLike : IApplicationLike {
    override fun onCreate() {
        Router.getInstance().addService(OcrService::class.java, OcrServiceProvider().providerService())
    }
}
