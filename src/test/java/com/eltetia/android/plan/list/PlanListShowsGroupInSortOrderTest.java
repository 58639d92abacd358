package com.eltetia.android.plan.list;

import static org.junit.Assert.assertEquals;

import com.eltetia.android.plan.group.GroupPrefs;
import com.eltetia.android.plan.planlist.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Issue 4, job 1: the launcher lists the current group's plans, newest first by default. */
@RunWith(RobolectricTestRunner.class)
public class PlanListShowsGroupInSortOrderTest extends ListTestBase {

    @Test
    public void showsCurrentGroupsPlansInSortOrder() {
        MainActivity activity = start();
        assertEquals(Collections.emptyList(), titles(activity));
        long group = GroupPrefs.Companion.getInstance().getGroupId();
        makePlan("older", group, 2, 0, 1_000L);
        makePlan("newer", group, 2, 0, 2_000L);
        makePlan("elsewhere", group + 1000, 2, 0, 3_000L);
        settle(activity);
        assertEquals(Arrays.asList("newer", "older"), titles(activity));
    }
}
