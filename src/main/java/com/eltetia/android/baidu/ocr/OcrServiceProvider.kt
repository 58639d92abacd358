/*
 * Supplies OcrService to the component router, and each call builds a new OcrServiceImpl.
 */
package com.eltetia.android.baidu.ocr

import com.luojilab.component.componentlib.router.IServiceProvider
import com.luojilab.componentservice.ocr.OcrService

class OcrServiceProvider : IServiceProvider<OcrService> {
    override fun providerService(): OcrService {
        return OcrServiceImpl()
    }
}
