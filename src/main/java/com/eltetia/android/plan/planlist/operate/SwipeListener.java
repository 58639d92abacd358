/*
 * Callbacks for a plan list: reorder by positions; insert and remove carrying a PlanEntity; click,
 * long-click, completed and checked events carrying the view and a PlanItem. onItemLongClick alone
 * returns a result.
 */
package com.eltetia.android.plan.planlist.operate;

import android.view.View;

import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.db.model.PlanItem;

public interface SwipeListener {
    void onItemReordered(int fromPosition, int toPosition);

    void onItemInserted(int position, PlanEntity task);

    void onItemCompletedChanged(View itemView, boolean completed, PlanItem task);

    boolean onItemLongClick(View view,PlanItem item);

    void onItemRemoved(int position, PlanEntity task);

    void onItemClick(View view, PlanItem planItem);

    void onItemCheckedChanged(View view,boolean checked,PlanItem item);


}
