/*
 * Moves two plans to the recycle bin through the detail page, then works in the bin list, where a
 * swipe one way restores a plan and the other way removes it from the database. Each detail page
 * is built by hand from the intent that the row click recorded. Swipes call the list's
 * ItemTouchHelper callback directly, so no gesture and no real activity start is needed.
 */
package com.eltetia.android.plan.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.data.Disk;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.db.entity.PlanStatus;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

/** Plans deleted from their detail page land in the bin; a swipe restores or deletes for ever. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest extends ListTestBase {

    @Test
    public void deleteRestoreAndDeleteForEver() throws Exception {
        MainActivity activity = start();
        PlanEntity keep = makePlan("keep", 0, 2, 0, 1_000L);
        PlanEntity gone = makePlan("gone", 0, 2, 0, 2_000L);
        settle(activity);
        // Row 0 holds the newer plan, so the first call deletes "gone" and the second deletes
        // "keep".
        deleteFromDetail(activity);
        deleteFromDetail(activity);
        assertEquals(PlanStatus.RECYCLE.getCode(), readPlan(keep.getPlanId()).getStatus());
        // Deleted plans keep their database row but get status RECYCLE and leave the normal list.
        assertEquals(Collections.emptyList(), titles(activity));

        menu(activity, R.id.recycle_bin);
        // The bin lists both plans in the same newest-first order, "gone" first.
        assertEquals(Arrays.asList("gone", "keep"), titles(activity));
        // A swipe to END on position 1 sets "keep" back to NORMAL and takes it out of the bin.
        swipe(activity, 1, ItemTouchHelper.END);
        assertEquals(PlanStatus.NORMAL.getCode(), readPlan(keep.getPlanId()).getStatus());
        assertEquals(Collections.singletonList("gone"), titles(activity));
        // A swipe to START on "gone" deletes its row for good, so a count of its id gives 0.
        swipe(activity, 0, ItemTouchHelper.START);
        assertEquals(0L, (long) Disk.run(() -> countOf(gone.getPlanId())));
        assertEquals(Collections.emptyList(), titles(activity));

        // Popping the back stack leaves the bin and shows the normal list again, with "keep"
        // restored.
        activity.getSupportFragmentManager().popBackStack();
        settle(activity);
        assertEquals(Collections.singletonList("keep"), titles(activity));
    }

    private static long countOf(long planId) {
        // Counts rows with raw SQL on the planlist table, so the check does not depend on what the
        // dao returns for a missing plan.
        android.database.Cursor cursor = app().getDatabase().query(
                "SELECT COUNT(*) FROM planlist WHERE planId = ?", new Object[]{planId});
        cursor.moveToFirst();
        return cursor.getLong(0);
    }

    /** Opens the first plan of the list and deletes it with the detail page's delete action. */
    private static void deleteFromDetail(MainActivity activity) {
        row(activity, R.id.plan_container, 0).performClick();
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        settle(detail);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        settle(activity);
    }

    /** Swipes a row of the bin: the ItemTouchHelper's callback gets onSwiped, as after a swipe. */
    private static void swipe(MainActivity activity, int position, int direction) throws Exception {
        RecyclerView list = list(activity, R.id.plan_container);
        ItemTouchHelper helper = null;
        // The helper is looked for among the list's item decorations, because attaching an
        // ItemTouchHelper adds it there.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        // The callback is held in the private mCallback field, which is read by reflection.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(position), direction);
        settle(activity);
    }
}
