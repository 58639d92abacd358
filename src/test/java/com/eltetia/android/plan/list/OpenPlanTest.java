/*
 * Checks that clicking a plan row starts PlanDetailActivity with the clicked plan's id as an
 * extra.
 */
package com.eltetia.android.plan.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A row click opens that plan's detail page. */
@RunWith(RobolectricTestRunner.class)
public class OpenPlanTest extends ListTestBase {

    @Test
    public void rowClickStartsDetailWithPlanId() {
        MainActivity activity = start();
        makePlan("first", 0, 2, 0, 1_000L);
        // second is newer (2000 against 1000), so it sits in row 0 under newest-first.
        PlanEntity second = makePlan("second", 0, 2, 0, 2_000L);
        settle(activity);
        row(activity, R.id.plan_container, 0).performClick();
        // The started intent is only recorded and not run, so it is read from the shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing extra fail the comparison.
        assertEquals(second.getPlanId(), started.getLongExtra(PlanDetailActivity.KEY_PLAN_ID, -1));
    }
}
