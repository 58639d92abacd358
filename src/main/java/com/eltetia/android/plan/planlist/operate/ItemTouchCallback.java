/*
 * Adapts RecyclerView's ItemTouchHelper to an ItemEventListener. A long-press drag up or down
 * reports the source and target adapter positions; a swipe reports the position and whether it
 * went toward START. swipeBothDirections decides which swipe directions are allowed, and a null
 * listener turns both reports into no-ops.
 */
package com.eltetia.android.plan.planlist.operate;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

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


    /**
     * Returns true even with no listener, so the helper treats every drag step as accepted.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if(listener!=null){
            listener.onItemMoved(viewHolder.getAdapterPosition(),target.getAdapterPosition());
        }

        return true;
    }

    /**
     * 拖动方向为上下（3）；滑动方向为 START|END（48）或只有 END（32）。
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                swipeBothDirections ? ItemTouchHelper.START | ItemTouchHelper.END : ItemTouchHelper.END);
    }

    /**
     * 滑动发生的方向变化，向 START 方向滑动时 {@code direction} 为 16。
     *
     * @param viewHolder 当前位置的 ViewHolder 对象
     * @param direction 滑动的方向
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (listener!=null){
            // Only an exact START gives true; END, or any other value, reports false.
            listener.onItemSwiped(viewHolder.getAdapterPosition(),ItemTouchHelper.START == direction);
        }
    }

    /**
     * Dragging starts on a long press of any item, and swiping works on the whole item view, with
     * no separate handle.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

}
