package com.eltetia.android.plan.planlist.operate;

/**
 * Receives the drag and swipe results that ItemTouchCallback forwards.
 */
public interface ItemEventListener {

    /**
     * 条目被拖动时的回调。
     * @param fromIndex 操作时的源位置
     * @param toIndex 操作时的目的位置。
     */
    void onItemMoved(int fromIndex, int toIndex);

    /**
     * 条目被滑动时的回调。
     *
     * @param position 被滑动选中的位置
     * @param toStart 是否向 START 方向滑动
     */
    void onItemSwiped(int position, boolean toStart);
}
