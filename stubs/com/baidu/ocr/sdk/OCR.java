// Stands in for the OCR SDK's entry point (the SDK and its server are not served): reads the text
// of a picture file on a worker thread with Debian's `tesseract` command (packages tesseract-ocr and
// tesseract-ocr-eng) and reports it on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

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
     * The recognition proper: `tesseract <picture> stdout` prints the text it reads ("" for none).
     */
    private String recognize(File picture) throws Exception {
        Process process = new ProcessBuilder("tesseract", picture.getAbsolutePath(), "stdout")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("tesseract failed on " + picture);
        }
        return text;
    }
}
