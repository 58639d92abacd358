// Stands in for Matisse's IncapableCause (com.zhihu.matisse, not served by any Maven registry):
// why an item may not be picked, and how to show it (form 1 = dialog).
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
