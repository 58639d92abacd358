/*
 * Inserts a completed plan that is newer than an open one, then reads the plan list and the first
 * group row's count. The plan "done" is inserted by makePlan first, and its completed flag is
 * written with a separate update, because makePlan does not set that flag.
 */
package com.eltetia.android.plan.list;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.data.Disk;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** A completed plan, though newer, is listed after the open one and left out of its group's count. */
@RunWith(RobolectricTestRunner.class)
public class CompletedPlanTest extends ListTestBase {

    @Test
    public void completedPlanListedLastAndNotCounted() {
        MainActivity activity = start();
        PlanEntity done = makePlan("done", 0, 2, 100, 2_000L);
        done.setCompleted(1);
        Disk.run(() -> {
            app().getDatabase().planDao().updatePlans(Collections.singletonList(done));
            return null;
        });
        makePlan("open", 0, 2, 0, 1_000L);
        settle(activity);
        assertEquals(Arrays.asList("open", "done"), titles(activity));
        // Child 1 of the group row is its count, and it reads "1" although two plans exist, so the
        // completed plan is not counted.
        ViewGroup groupRow = (ViewGroup) row(activity, R.id.group_container, 0);
        assertEquals("1", ((TextView) groupRow.getChildAt(1)).getText().toString());
    }
}
