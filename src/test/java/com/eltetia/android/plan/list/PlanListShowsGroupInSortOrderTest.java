/*
 * Starts the launcher with an empty list, adds plans to the current group and to one other group,
 * then checks the list order and the content of one row.
 */
package com.eltetia.android.plan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltetia.android.plan.R;

import com.eltetia.android.plan.group.GroupPrefs;
import com.eltetia.android.plan.planlist.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import soldatra.utils.DateUtil;

/** The launcher lists the current group's plans, newest first by default. */
@RunWith(RobolectricTestRunner.class)
public class PlanListShowsGroupInSortOrderTest extends ListTestBase {

    @Test
    public void showsCurrentGroupsPlansInSortOrder() {
        MainActivity activity = start();
        assertEquals(Collections.emptyList(), titles(activity));
        long group = GroupPrefs.Companion.getInstance().getGroupId();
        makePlan("older", group, 2, 40, 1_000L);
        makePlan("newer", group, 2, 0, 2_000L);
        // group + 1000 is a different group id, so "elsewhere" must not appear even though it is
        // the newest.
        makePlan("elsewhere", group + 1000, 2, 0, 3_000L);
        settle(activity);
        assertEquals(Arrays.asList("newer", "older"), titles(activity));
        // Row 1 is "older", which was made with create time 1000 and progress 40.
        ViewGroup row = (ViewGroup) row(activity, R.id.plan_container, 1);
        // The subtitle shows the create time in the short date and time format.
        assertEquals(DateUtil.formatDate(new Date(1_000L), DateUtil.shortDateTimeFormat),
                ((TextView) row.findViewById(R.id.bind_plan_subtitle)).getText().toString());
        // The row's progress bar is expected at child 4.
        assertEquals(40, ((ProgressBar) row.getChildAt(4)).getProgress());
        assertFalse(((CheckBox) row.findViewById(R.id.bind_status_check)).isChecked());
    }
}
