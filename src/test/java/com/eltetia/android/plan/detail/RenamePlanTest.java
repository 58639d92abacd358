package com.eltetia.android.plan.detail;

import static org.junit.Assert.assertEquals;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenamePlanTest extends DetailTestBase {

    /** The title typed on the detail page is saved when the field loses focus, and a tap on the remark keeps the last one. */
    @Test
    public void titleIsSavedOnFocusLoss() {
        PlanEntity plan = makePlan("old title");
        PlanDetailActivity activity = open(plan.getPlanId());
        assertEquals("old title", title(activity).getText().toString());
        type(title(activity), "new title");
        assertEquals("new title", readPlan(plan.getPlanId()).getTitle());
        type(title(activity), "newest title");
        layout(activity);
        activity.findViewById(R.id.edt_content).requestFocus();
        settle();
        assertEquals("newest title", readPlan(plan.getPlanId()).getTitle());
        assertEquals("newest title", title(open(plan.getPlanId())).getText().toString());
    }
}
