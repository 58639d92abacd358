// Stands in for the OCR SDK's entry point (the SDK and its server are not served): reads the text
// of a picture file on a worker thread and reports it on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public final class OCR {
    private static OCR instance;

    private final Context context;

    private OCR(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR(context);
        }
        return instance;
    }

    /**
     * The SDK fetches an access token from its server here; there is no server, so nothing to do.
     */
    public void initAccessToken() {
    }

    public void recognizeText(File picture, OnResultListener<String> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String text = recognize(picture);
                main.post(() -> listener.onResult(text));
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }, "ocr").start();
    }

    /**
     * The recognition proper; hands on to an OCR engine (not wired yet).
     */
    private String recognize(File picture) throws Exception {
        throw new UnsupportedOperationException("no OCR engine for " + picture);
    }
}
