/*
 * Shared helpers for the plan list tests: start launches MainActivity, makePlan and readPlan write
 * and read plans through the app's database on the Disk executor, and list, row and titles read
 * what the RecyclerViews show. settle is the common step between an action and an assertion. It
 * waits for disk work, lays the window out and runs queued main looper work, so a later read sees
 * the result of the action.
 */
package com.eltetia.android.plan.list;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.privacy.PrivacyPrefs;
import com.eltetia.android.plan.R;
import com.eltetia.android.plan.data.Disk;
import com.eltetia.android.plan.group.GroupPrefs;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.PlanApplication;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.user.UserService;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Starts the launcher, makes plans in the database and reads the plan list as shown. */
public abstract class ListTestBase {

    static PlanApplication app() {
        return PlanApplication.Companion.getInstance();
    }

    static MainActivity start() {
        // The agreement flag is set before the activity is built, so the activity's creation
        // already sees it as agreed.
        PrivacyPrefs.Companion.getInstance().setAgreed(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle(activity);
        return activity;
    }

    /** Lets the disk executor and the main looper finish, then lays the screen out. */
    public static void settle(android.app.Activity activity) {
        Disk.settle();
        View root = activity.getWindow().getDecorView();
        // A fixed size of 1080 by 4000 pixels lets the lists lay out rows down to that height,
        // since a RecyclerView creates view holders only for the rows it lays out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        // Idling runs the tasks queued on the main looper by this point.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static long uid() {
        return Router.getInstance().getService(UserService.class).getUid();
    }

    public static PlanEntity makePlan(String title, long groupId, int importance, int progress, long createTime) {
        PlanEntity plan = new PlanEntity();
        // nanoTime gives each plan its own id, and the returned entity carries that id for
        // readPlan and for detail intents.
        plan.setPlanId(System.nanoTime());
        plan.setTitle(title);
        plan.setGroupId(groupId);
        plan.setImportance(importance);
        plan.setProgress(progress);
        plan.setCreateTime(new Date(createTime));
        plan.setUid(uid());
        // Disk.run hands back the block's result, so it returns only after the insert has run and
        // the plan is stored.
        Disk.run(() -> {
            app().getDatabase().planDao().insertPlans(Collections.singletonList(plan));
            return null;
        });
        return plan;
    }

    static PlanEntity makePlan(String title) {
        // Uses the current group, importance 2, progress 0 and the present time, so the plan
        // appears in the list on screen.
        return makePlan(title, GroupPrefs.Companion.getInstance().getGroupId(), 2, 0, System.currentTimeMillis());
    }

    static PlanEntity readPlan(long planId) {
        // Returns the plan as it is stored now, after whatever the UI has written.
        return Disk.run(() -> app().getDatabase().planDao().getPlanById(planId));
    }

    /** The list shown in a container (plan_container, group_container). */
    public static RecyclerView list(android.app.Activity activity, int container) {
        View root = activity.findViewById(container);
        return findList(root);
    }

    /**
     * Searches depth-first and returns the first RecyclerView it meets, or null.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static View row(android.app.Activity activity, int container, int position) {
        RecyclerView.ViewHolder holder = list(activity, container).findViewHolderForAdapterPosition(position);
        // Null when the position has not been laid out.
        return holder == null ? null : holder.itemView;
    }

    /** The list in the dialog shown last (sort chooser, group and importance selectors). */
    static RecyclerView dialogList() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The height is measured AT_MOST 2000, so the dialog takes its content's height, and the
        // rows of its list are then laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, 2000);
        return findList(root);
    }

    /** Picks a menu item as the toolbar's overflow menu does. */
    public static void menu(MainActivity activity, int id) {
        // Calls the activity's handler directly instead of opening the overflow menu, then
        // settles.
        activity.onOptionsItemSelected(activity.mToolBar.getMenu().findItem(id));
        settle(activity);
    }

    /** The titles of the plan rows shown, top to bottom. */
    public static List<String> titles(android.app.Activity activity) {
        RecyclerView list = list(activity, R.id.plan_container);
        List<String> titles = new ArrayList<>();
        // Expects every adapter position to be laid out; a position with no view holder throws.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextView) row.findViewById(R.id.bind_plan_title)).getText().toString());
        }
        return titles;
    }
}
