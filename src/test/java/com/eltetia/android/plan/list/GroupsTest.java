/*
 * Adds groups through the drawer's group list and switches between them. addGroup clicks the
 * list's last row, fills the dialog's text field found by findEdit, and presses OK; rowText reads
 * a TextView child of a group row that has been laid out. The group list starts with two rows, the
 * default list and the add row, and each saved group adds one row between them.
 */
package com.eltetia.android.plan.list;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.data.Disk;
import com.eltetia.android.plan.group.GroupPrefs;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.db.entity.GroupEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The drawer lists the groups with counts; a user adds two, and switches between them. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest extends ListTestBase {

    @Test
    public void addTwoGroupsAndSwitchBetweenThem() {
        MainActivity activity = start();
        assertEquals(2, groupList(activity).getAdapter().getItemCount());
        addGroup(activity, "home");
        addGroup(activity, "work");
        // An empty name is also tried, and the database then holds three groups: the first one
        // plus home and work. So the empty name adds nothing.
        addGroup(activity, "");
        List<GroupEntity> groups = Disk.run(() -> app().getDatabase().groupDao().queryGroups(uid()));
        assertEquals(3, groups.size());
        // The groups are read by index, which relies on queryGroups returning them in the order
        // they were added, after the one at index 0.
        long home = groups.get(1).getId();
        long work = groups.get(2).getId();
        makePlan("h1", home, 2, 0, 1_000L);
        makePlan("w1", work, 2, 0, 1_000L);
        makePlan("w2", work, 2, 0, 2_000L);
        settle(activity);
        // Child 1 of a group row is its plan count: home has h1, and work has w1 and w2.
        assertEquals("1", rowText(activity, 1, 1));
        assertEquals("2", rowText(activity, 2, 1));

        groupRow(activity, 1).performClick();
        settle(activity);
        // A group click stores that group's id in GroupPrefs, and the plan list then shows only
        // that group's plans, newest first, so w2 (2000) comes before w1 (1000).
        assertEquals(home, GroupPrefs.Companion.getInstance().getGroupId());
        assertEquals(Collections.singletonList("h1"), titles(activity));
        groupRow(activity, 2).performClick();
        settle(activity);
        assertEquals(work, GroupPrefs.Companion.getInstance().getGroupId());
        assertEquals(Arrays.asList("w2", "w1"), titles(activity));
    }

    private static RecyclerView groupList(MainActivity activity) {
        return list(activity, R.id.group_container);
    }

    private static View groupRow(MainActivity activity, int position) {
        // Returns the row's view, which exists only for laid-out positions; for any other position
        // findViewHolderForAdapterPosition gives null and this throws.
        return groupList(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(MainActivity activity, int position, int child) {
        return ((TextView) ((ViewGroup) groupRow(activity, position)).getChildAt(child)).getText().toString();
    }

    /** The add row (last) asks for a name; OK adds the group. */
    private static void addGroup(MainActivity activity, String name) {
        RecyclerView list = groupList(activity);
        groupRow(activity, list.getAdapter().getItemCount() - 1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEdit(dialog.getWindow().getDecorView())).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity);
        // The first row keeps the default list's title after every add.
        assertEquals(rowText(activity, 0, 0), activity.getString(R.string.title_my_plan_list));
    }

    /**
     * Searches depth-first and returns the first EditText it meets, or null when the tree has
     * none.
     */
    private static View findEdit(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
