/*
 * Picks two sort orders in the sort dialog, then checks the stored order and the list. The three
 * plans differ on every key: create times 3000, 2000 and 1000; importance 4, 1 and 2; progress 50,
 * 0 and 90.
 */
package com.eltetia.android.plan.list;

import static org.junit.Assert.assertEquals;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.ui.activity.PlanSortEnum;
import com.eltetia.android.plan.planlist.ui.activity.SortSPMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The sort chooser stores the order and the list follows it. */
@RunWith(RobolectricTestRunner.class)
public class SortChooserTest extends ListTestBase {

    @Test
    public void choosingASortOrderReordersTheList() {
        MainActivity activity = start();
        makePlan("new, minor, half done", 0, 4, 50, 3_000L);
        makePlan("mid, urgent, untouched", 0, 1, 0, 2_000L);
        makePlan("old, important, most done", 0, 2, 90, 1_000L);
        settle(activity);
        assertEquals(Arrays.asList("new, minor, half done", "mid, urgent, untouched", "old, important, most done"), titles(activity));

        menu(activity, R.id.sort);
        // The dialog's rows follow PlanSortEnum's order, so an ordinal serves as a row position.
        dialogList().findViewHolderForAdapterPosition(PlanSortEnum.IMPORTANCE.ordinal()).itemView.performClick();
        settle(activity);
        assertEquals(PlanSortEnum.IMPORTANCE, SortSPMgr.Companion.getInstance().currentSort());
        // The importance sort goes by ascending number: 1, 2, 4.
        assertEquals(Arrays.asList("mid, urgent, untouched", "old, important, most done", "new, minor, half done"), titles(activity));

        menu(activity, R.id.sort);
        dialogList().findViewHolderForAdapterPosition(PlanSortEnum.PROGRESS.ordinal()).itemView.performClick();
        settle(activity);
        assertEquals(PlanSortEnum.PROGRESS, SortSPMgr.Companion.getInstance().currentSort());
        // The progress sort puts the highest first: 90, 50, 0.
        assertEquals(Arrays.asList("old, important, most done", "new, minor, half done", "mid, urgent, untouched"), titles(activity));
    }
}
