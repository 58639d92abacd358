/*
 * Checks that moving the detail page's progress bar writes both the progress and the completed
 * flag. A drag to 100 must set completed to 1, and a drag back to 40 must reset it to 0. A title
 * typed between the two drags must survive the second save. A newly opened page must then show 40
 * on the bar and "40%" in its label.
 */
package com.eltetia.android.plan.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.ui.detail.DetailProgressDelegate;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest extends DetailTestBase {

    /** Dragging the bar to 100 completes the plan, back below 100 makes it wait again; a rename between is kept. */
    @Test
    public void seekBarSetsProgressAndCompletion() {
        PlanEntity plan = makePlan("report");
        PlanDetailActivity activity = open(plan.getPlanId());
        drag(activity, 100);
        assertEquals(1, readPlan(plan.getPlanId()).getCompleted());
        type(title(activity), "annual report");
        drag(activity, 40);
        PlanEntity saved = readPlan(plan.getPlanId());
        assertEquals("annual report", saved.getTitle());
        assertEquals(40, saved.getProgress());
        assertEquals(0, saved.getCompleted());
        ViewGroup row = (ViewGroup) rowOf(open(plan.getPlanId()), DetailProgressDelegate.ViewHolder.class);
        assertEquals(40, ((SeekBar) row.getChildAt(0)).getProgress());
        assertEquals("40%", ((TextView) row.getChildAt(1)).getText().toString());
    }

    /**
     * Imitates a touch drag by calling the bar's own listener around setProgress, start tracking
     * first and stop tracking last, then settles so the save finishes.
     */
    private static void drag(PlanDetailActivity activity, int progress) {
        SeekBar bar = (SeekBar) ((ViewGroup) rowOf(activity, DetailProgressDelegate.ViewHolder.class)).getChildAt(0);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
        settle();
    }
}
