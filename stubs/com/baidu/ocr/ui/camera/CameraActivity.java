// Stands in for the OCR SDK's camera page (the SDK is not served, and a camera is a device): it
// hands back a picture file, copied to the extra KEY_OUTPUT_FILE_PATH, where the camera's shot would be.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";

    /**
     * The picture this stand-in camera "takes"; null means no shot (the page is cancelled).
     */
    public static File picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outputFilePath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        int resultCode = RESULT_CANCELED;
        if (picture != null && outputFilePath != null) {
            try (InputStream in = new FileInputStream(picture);
                 OutputStream out = new FileOutputStream(new File(outputFilePath))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                resultCode = RESULT_OK;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setResult(resultCode);
        finish();
    }
}
