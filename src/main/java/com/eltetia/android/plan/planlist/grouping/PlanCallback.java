/*
 * One callback, handed a HasText item when a plan changes.
 */
package com.eltetia.android.plan.planlist.grouping;

import com.eltetia.android.plan.planlist.db.model.HasText;

public interface PlanCallback {

    void onPlanChanged(HasText item);
}
