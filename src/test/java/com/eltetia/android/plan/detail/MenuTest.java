/*
 * Drives the plan detail page's toolbar menu and checks what each item writes to the database.
 * Each item is fired by calling onOptionsItemSelected with a RoboMenuItem, with no real menu, and
 * the plan is then read back through the base class's disk helpers. Because confirm and delete
 * finish the page, the test opens a fresh page for each step. The importance and group choosers
 * are found as the latest dialog, laid out by hand, and clicked by row. Opening a chooser marks
 * the plan as selected, and both cancelling and choosing are expected to clear that mark.
 */
package com.eltetia.android.plan.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.db.entity.GroupEntity;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.db.entity.PlanStatus;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.user.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends DetailTestBase {

    /** Confirm saves and closes, importance and group are chosen (a cancelled chooser selects nothing), delete moves it to the recycle bin. */
    @Test
    public void toolbarMenu() {
        PlanEntity plan = makePlan("menu plan");
        long planId = plan.getPlanId();
        GroupEntity work = new GroupEntity();
        // An id 1000 above the plan's own group keeps the new group distinct, so the move below
        // really changes the plan's group.
        work.setId(plan.getGroupId() + 1000);
        work.setName("work");
        // The group carries the current user's uid, as makePlan gives the plan, so per-user group
        // lookups include it.
        work.setUid(Router.getInstance().getService(UserService.class).getUid());
        onDisk(() -> {
            app().getDatabase().groupDao().insert(work);
            return null;
        });

        PlanDetailActivity activity = open(planId);
        // Focus is left on the title, so the text reaches the plan only through confirm, not
        // through a focus change.
        title(activity).requestFocus();
        title(activity).setText("confirmed");
        menu(activity, R.id.action_sure);
        assertTrue(activity.isFinishing());
        assertEquals("confirmed", readPlan(planId).getTitle());

        // Both choosers are first opened and cancelled, each on a new page, to check that a cancel
        // leaves the selected mark cleared.
        menu(open(planId), R.id.action_home_importance);
        cancelChooser(planId);
        menu(open(planId), R.id.action_home_migration);
        cancelChooser(planId);

        menu(open(planId), R.id.action_home_importance);
        // Adapter position 2 is expected to store importance 3, one above the position.
        chooserRow(2).performClick();
        settle();
        assertEquals(3, readPlan(planId).getImportance());
        assertEquals(0, readPlan(planId).getSelected());

        menu(open(planId), R.id.action_home_migration);
        // The group row is found by its name rather than by position, because the chooser lists
        // whatever groups exist.
        chooserRow(rowWithText("work")).performClick();
        settle();
        assertEquals(work.getId(), readPlan(planId).getGroupId());

        activity = open(planId);
        menu(activity, R.id.action_delete);
        assertTrue(activity.isFinishing());
        // Delete only changes the status to the recycle code, so readPlan still finds the row.
        assertEquals(PlanStatus.RECYCLE.getCode(), readPlan(planId).getStatus());
    }

    /**
     * settle lets the disk writes and the main looper finish, so the next database read sees the
     * item's effect.
     */
    private static void menu(PlanDetailActivity activity, int id) {
        activity.onOptionsItemSelected(new RoboMenuItem(id));
        settle();
    }

    private static void cancelChooser(long planId) {
        // The chooser is open, so the plan should carry the selected mark before the cancel.
        assertEquals(1, readPlan(planId).getSelected());
        // cancel(), not dismiss(), so the dialog's cancel path runs and the mark should be
        // cleared.
        ShadowDialog.getLatestDialog().cancel();
        settle();
        assertEquals(0, readPlan(planId).getSelected());
    }

    /**
     * Measures the latest dialog with an exact width and a height of at most 2000, then lays it
     * out so its RecyclerView binds rows that can be clicked.
     */
    private static RecyclerView chooser() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1000, 2000);
        return find(root);
    }

    /**
     * Fails with a NullPointerException if the position was not laid out as a visible row.
     */
    private static View chooserRow(int position) {
        return chooser().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Rows without a name view are skipped, and the adapter position is returned so chooserRow can
     * lay the dialog out again and find the same row.
     */
    private static int rowWithText(String text) {
        RecyclerView list = chooser();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.tv_name) != null
                    && text.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return list.getChildAdapterPosition(row);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search that returns the first RecyclerView under the view, or null if there is
     * none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
