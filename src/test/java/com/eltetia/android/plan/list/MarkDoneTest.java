/*
 * Ticks and unticks a plan's status box in the list, and checks the stored completed flag, the box
 * and the title's strike-through.
 */
package com.eltetia.android.plan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The status box marks a plan done and undone, stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class MarkDoneTest extends ListTestBase {

    @Test
    public void statusBoxMarksDoneAndUndone() {
        MainActivity activity = start();
        PlanEntity plan = makePlan("walk");
        settle(activity);
        // The only plan is in row 0, and the click writes completed 1 once the screen has settled.
        row(activity, R.id.plan_container, 0).findViewById(R.id.bind_status_check).performClick();
        settle(activity);
        assertEquals(1, readPlan(plan.getPlanId()).getCompleted());
        // The box and title are fetched again after settle, so they come from the row that is
        // bound now.
        CheckBox box = row(activity, R.id.plan_container, 0).findViewById(R.id.bind_status_check);
        TextView title = row(activity, R.id.plan_container, 0).findViewById(R.id.bind_plan_title);
        assertTrue(box.isChecked());
        assertTrue((title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // Clicking the box fetched after the first settle sets completed back to 0 and clears the
        // strike-through, so the masked flag reads 0.
        box.performClick();
        settle(activity);
        assertEquals(0, readPlan(plan.getPlanId()).getCompleted());
        box = row(activity, R.id.plan_container, 0).findViewById(R.id.bind_status_check);
        title = row(activity, R.id.plan_container, 0).findViewById(R.id.bind_plan_title);
        assertFalse(box.isChecked());
        assertEquals(0, title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
