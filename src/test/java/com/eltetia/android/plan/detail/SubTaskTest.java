/*
 * Drives a plan's detail page through the add row and one sub-task row, checking after each step
 * what the task table holds and what the row draws. The open, rowOf, type, settle and readTasks
 * helpers come from DetailTestBase, and struck reads the strike-through paint flag of the first
 * task row's text. Each action is followed by settle, so the database write and the rebind have
 * happened before anything is read.
 */
package com.eltetia.android.plan.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.db.entity.TaskEntity;
import com.eltetia.android.plan.planlist.ui.detail.NormalTaskDelegate;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity;
import com.eltetia.android.plan.planlist.ui.detail.TaskAddDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubTaskTest extends DetailTestBase {

    /** The add row adds a sub-task; its text and check mark are kept, drawn at once and shown again. */
    @Test
    public void addEditAndCheckOffSubTask() {
        PlanEntity plan = makePlan("shopping");
        PlanDetailActivity activity = open(plan.getPlanId());
        // The plan starts with no tasks, so one click on the add row must leave exactly one.
        rowOf(activity, TaskAddDelegate.ViewHolder.class).performClick();
        settle();
        assertEquals(1, readTasks(plan.getPlanId()).size());

        // The task row is expected to hold the check box at child 0 and the text field at child 1.
        ViewGroup task = (ViewGroup) rowOf(activity, NormalTaskDelegate.ViewHolder.class);
        type((EditText) task.getChildAt(1), "buy milk");
        ((CheckBox) task.getChildAt(0)).performClick();
        settle();
        List<TaskEntity> tasks = readTasks(plan.getPlanId());
        assertEquals("buy milk", tasks.get(0).getContent());
        assertEquals(1, tasks.get(0).getCompleted());
        assertTrue(struck(activity));
        ((CheckBox) ((ViewGroup) rowOf(activity, NormalTaskDelegate.ViewHolder.class)).getChildAt(0)).performClick();
        settle();
        assertEquals(0, readTasks(plan.getPlanId()).get(0).getCompleted());
        assertTrue(!struck(activity));
        ((CheckBox) ((ViewGroup) rowOf(activity, NormalTaskDelegate.ViewHolder.class)).getChildAt(0)).performClick();
        settle();

        // Opening the page afresh shows that the state is read back from the database and not kept
        // in the old views.
        task = (ViewGroup) rowOf(open(plan.getPlanId()), NormalTaskDelegate.ViewHolder.class);
        EditText text = (EditText) task.getChildAt(1);
        assertEquals("buy milk", text.getText().toString());
        assertTrue(((CheckBox) task.getChildAt(0)).isChecked());
        assertTrue((text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    private static boolean struck(PlanDetailActivity activity) {
        EditText text = (EditText) ((ViewGroup) rowOf(activity, NormalTaskDelegate.ViewHolder.class)).getChildAt(1);
        return (text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }
}
