package com.eltetia.android.plan.list;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.data.Disk;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.setting.SettingSPMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Completed plans: listed after open ones, hidden while the setting says so, not in the group's count. */
@RunWith(RobolectricTestRunner.class)
public class ShowCompletedTest extends ListTestBase {

    @Test
    public void completedPlansFollowTheSettingAndAreNotCounted() {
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
        ViewGroup groupRow = (ViewGroup) row(activity, R.id.group_container, 0);
        assertEquals("1", ((TextView) groupRow.getChildAt(1)).getText().toString());

        SettingSPMgr.Companion.getInstance().setShowCompletePlan(false);
        settle(activity);
        assertEquals(Collections.singletonList("open"), titles(activity));
        SettingSPMgr.Companion.getInstance().setShowCompletePlan(true);
        settle(activity);
        assertEquals(Arrays.asList("open", "done"), titles(activity));
    }
}
