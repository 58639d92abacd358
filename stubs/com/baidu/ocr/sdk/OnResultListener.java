// Stands in for the OCR SDK's result listener (the SDK is not served).
package com.baidu.ocr.sdk;

public interface OnResultListener<T> {

    void onResult(T result);

    void onError(Exception error);
}
