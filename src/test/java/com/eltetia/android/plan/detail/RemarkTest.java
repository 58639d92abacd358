/*
 * Checks that a remark typed on the detail page is saved when its field loses focus. The type
 * helper moves focus away, which should trigger the save. The content column is read back, and a
 * newly opened page must show the same text in the field.
 */
package com.eltetia.android.plan.detail;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemarkTest extends DetailTestBase {

    /** The remark typed on the page is saved when it loses focus and shown again. */
    @Test
    public void remarkIsSaved() {
        PlanEntity plan = makePlan("trip");
        PlanDetailActivity activity = open(plan.getPlanId());
        layout(activity);
        type(activity.findViewById(R.id.edt_content), "bring passport");
        assertEquals("bring passport", readPlan(plan.getPlanId()).getContent());
        activity = open(plan.getPlanId());
        layout(activity);
        assertEquals("bring passport", ((EditText) activity.findViewById(R.id.edt_content)).getText().toString());
    }
}
