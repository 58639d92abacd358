// Stands in for Matisse's OnCheckedListener (com.zhihu.matisse, not served by any Maven
// registry): told when "original image" is checked or unchecked.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
