/*
 * Eagerly created singleton that shows toasts through the application context, short for show and
 * long for showError.
 */
package com.luojilab.component.basicres.ui;

import android.widget.Toast;

import soldatra.base.BaseApplication;

/**
 * Shows short messages over whatever screen is up.
 */
public final class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void show(String message) {
        // BaseApplication.getInstance is null until BaseApplication.onCreate has run, so this
        // relies on the application having started.
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public void showError(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }
}
