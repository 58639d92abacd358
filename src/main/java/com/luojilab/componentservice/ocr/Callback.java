/*
 * Single-method callback carrying one result, such as OcrService's recognised text.
 */
package com.luojilab.componentservice.ocr;

public interface Callback<T> {

    void getResult(T result);
}
