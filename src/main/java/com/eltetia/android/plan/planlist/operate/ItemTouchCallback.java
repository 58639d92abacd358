package com.eltetia.android.plan.planlist.operate;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards drag and swipe events to an ItemEventListener; with a null listener they are dropped.
 */
public class ItemTouchCallback extends androidx.recyclerview.widget.k.f_2 {

    /**
     * 记录位置的改变进行更新
     */
    private ItemEventListener listener;
    /**
     * 是否支持两个方向的滑动，如果为 {@code true} 支持两个方向的滑动；
     * 如果为 {@code false} 只支持向 END 方向的滑动。
     */
    private boolean swipeBothDirections;

    public ItemTouchCallback(ItemEventListener listener,boolean swipeBothDirections) {
        this.listener = listener;
        this.swipeBothDirections = swipeBothDirections;
    }


    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.c0 viewHolder, RecyclerView.c0 target) {
        if(listener!=null){
            listener.onItemMoved(viewHolder.f(),target.f());
        }

        return true;
    }

    /**
     * 拖动方向为上下（3）；滑动方向为 START|END（48）或只有 END（32）。
     */
    @Override
    public int c(RecyclerView recyclerView, RecyclerView.c0 viewHolder) {
        return androidx.recyclerview.widget.k.f_2.d(3,swipeBothDirections?48:32);
    }

    /**
     * 滑动发生的方向变化，向 START 方向滑动时 {@code direction} 为 16。
     *
     * @param viewHolder 当前位置的 ViewHolder 对象
     * @param direction 滑动的方向
     */
    @Override
    public void b(RecyclerView.c0 viewHolder, int direction) {
        if (listener!=null){
            // Only 16 (START) gives true; every other direction, END included, gives false.
            listener.onItemSwiped(viewHolder.f(),16 == direction);
        }
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public boolean c() {
        return false;
    }

}
