package com.luojilab.componentservice.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.luojilab.component.componentlib.router.IService;

/**
 * The OCR component: takes a picture and reads its text.
 */
public interface OcrService extends IService {

    void initOcr(Context context);

    /**
     * The page that takes the picture; launch it for a result, then call getOcrResult.
     */
    Intent ocrIntent(Context context);

    /**
     * Reads the text of the picture taken through ocrIntent and hands it to the callback.
     */
    void getOcrResult(Context context, Callback<String> callback);

    void startActivity(Activity activity);
}
