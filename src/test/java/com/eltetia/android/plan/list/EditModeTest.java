/*
 * Walks the plan list through edit mode: a long press turns it on, the select boxes tick plans,
 * two toolbar actions give the ticked plans an importance and a group, and the leave action turns
 * the mode off. The edit state is read from the PlanOperateObserver singleton and the ticks from
 * each plan's selected column, so both the views and the database are checked.
 */
package com.eltetia.android.plan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.data.Disk;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.db.entity.GroupEntity;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.operate.PlanOperateObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Long press enters edit mode; the plans ticked, and only they, are given an importance and moved. */
@RunWith(RobolectricTestRunner.class)
public class EditModeTest extends ListTestBase {

    @Test
    public void editModeMovesAndSetsImportanceOfSelectedPlans() {
        MainActivity activity = start();
        // The target group gets a fixed id, 777, so that the moved plan's groupId can be compared
        // with it.
        GroupEntity work = new GroupEntity();
        work.setId(777L);
        work.setName("work");
        work.setUid(uid());
        Disk.run(() -> {
            app().getDatabase().groupDao().insert(work);
            return null;
        });
        // Create times 3000, 2000 and 1000 put a, b and c in that order under newest-first, so row
        // 0 is a.
        PlanEntity a = makePlan("a", 0, 2, 0, 3_000L);
        PlanEntity b = makePlan("b", 0, 3, 0, 2_000L);
        PlanEntity c = makePlan("c", 0, 1, 0, 1_000L);
        settle(activity);
        assertFalse(activity.mToolBar.getMenu().findItem(R.id.edit_migration).isVisible());

        row(activity, R.id.plan_container, 0).performLongClick();
        settle(activity);
        assertTrue(PlanOperateObserver.INSTANCE.isEdit());
        assertTrue(activity.mToolBar.getMenu().findItem(R.id.edit_migration).isVisible());
        // In edit mode every row shows its select box, which stays unticked until it is clicked.
        assertEquals(View.VISIBLE, selectBox(activity, "c").getVisibility());
        assertFalse(selectBox(activity, "c").isChecked());

        selectBox(activity, "a").performClick();
        selectBox(activity, "b").performClick();
        settle(activity);
        assertTrue(selectBox(activity, "a").isChecked());
        assertTrue(selectBox(activity, "b").isChecked());
        assertFalse(selectBox(activity, "c").isChecked());
        assertEquals(1, readPlan(a.getPlanId()).getSelected());
        assertEquals(1, readPlan(b.getPlanId()).getSelected());
        assertEquals(0, readPlan(c.getPlanId()).getSelected());

        menu(activity, R.id.edit_importance);
        // The row at adapter position 3 of the importance dialog stores importance 4 on the ticked
        // plans, while c, which is unticked, keeps its 1.
        dialogList().findViewHolderForAdapterPosition(3).itemView.performClick();
        settle(activity);
        assertEquals(4, readPlan(a.getPlanId()).getImportance());
        assertEquals(4, readPlan(b.getPlanId()).getImportance());
        assertEquals(1, readPlan(c.getPlanId()).getImportance());
        // Applying the importance clears the tick, so a must be ticked again before the move.
        assertEquals(0, readPlan(a.getPlanId()).getSelected());

        selectBox(activity, "a").performClick();
        settle(activity);
        menu(activity, R.id.edit_migration);
        RecyclerView groups = dialogList();
        // Only rows the dialog has laid out are searched, and "work" must be among them for the
        // move to happen.
        for (int i = 0; i < groups.getChildCount(); i++) {
            TextView name = groups.getChildAt(i).findViewById(R.id.tv_name);
            if ("work".contentEquals(name.getText())) groups.getChildAt(i).performClick();
        }
        settle(activity);
        assertEquals(777L, readPlan(a.getPlanId()).getGroupId());
        // b keeps group 0, so only a was ticked at the move, and the list then drops a, leaving b
        // and c.
        assertEquals(0L, readPlan(b.getPlanId()).getGroupId());
        assertEquals(0L, readPlan(c.getPlanId()).getGroupId());
        assertEquals(Arrays.asList("b", "c"), titles(activity));

        menu(activity, R.id.edit_leave);
        assertFalse(PlanOperateObserver.INSTANCE.isEdit());
        assertFalse(activity.mToolBar.getMenu().findItem(R.id.edit_migration).isVisible());
        assertEquals(0, readPlan(c.getPlanId()).getSelected());
        // After edit mode is left, row 0 shows its status box again and hides its select box.
        assertEquals(View.VISIBLE, row(activity, R.id.plan_container, 0).findViewById(R.id.bind_status_check).getVisibility());
        assertEquals(View.GONE, row(activity, R.id.plan_container, 0).findViewById(R.id.bind_select_check).getVisibility());
    }

    /**
     * Finds the row by the title's index among the shown titles. A title that is not shown gives
     * -1, which yields no view holder and so an exception.
     */
    private static CompoundButton selectBox(MainActivity activity, String title) {
        return row(activity, R.id.plan_container, titles(activity).indexOf(title)).findViewById(R.id.bind_select_check);
    }
}
