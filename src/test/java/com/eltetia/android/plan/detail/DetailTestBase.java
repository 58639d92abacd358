package com.eltetia.android.plan.detail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.data.Disk;
import com.eltetia.android.plan.group.GroupPrefs;
import com.eltetia.android.plan.planlist.PlanApplication;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.db.entity.TaskEntity;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.user.UserService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** Makes a plan, opens its detail page as the plan list does, and reads the database. */
abstract class DetailTestBase {

    static PlanApplication app() {
        return PlanApplication.Companion.getInstance();
    }

    /** Runs a call on the app's disk executor and waits for it (queued writes finish first). */
    static <T> T onDisk(Callable<T> call) {
        return Disk.run(call);
    }

    static void settle() {
        Disk.settle();
    }

    static PlanEntity makePlan(String title) {
        PlanEntity plan = new PlanEntity();
        plan.setPlanId(System.nanoTime());
        plan.setTitle(title);
        plan.setGroupId(GroupPrefs.Companion.getInstance().getGroupId());
        plan.setUid(Router.getInstance().getService(UserService.class).getUid());
        onDisk(() -> {
            app().getDatabase().planDao().insertPlans(Collections.singletonList(plan));
            return null;
        });
        return plan;
    }

    static PlanEntity readPlan(long planId) {
        return onDisk(() -> app().getDatabase().planDao().getPlanById(planId));
    }

    static List<TaskEntity> readTasks(long planId) {
        return onDisk(() -> app().getDatabase().taskDao().loadTasks(
                Router.getInstance().getService(UserService.class).getUid(), planId));
    }

    /** Opens the page through PlanDetailActivity.start, as a row of the plan list does. */
    static PlanDetailActivity open(long planId) {
        return openPage(planId).get();
    }

    /** As open, keeping the controller, so a test can recreate the page. */
    static ActivityController<PlanDetailActivity> openPage(long planId) {
        PlanDetailActivity.Companion.start(app(), planId);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        ActivityController<PlanDetailActivity> controller =
                Robolectric.buildActivity(PlanDetailActivity.class, intent).setup().visible();
        settle();
        layout(controller.get());
        return controller;
    }

    static RecyclerView list(PlanDetailActivity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    static void layout(PlanDetailActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first row whose view holder is of the given class. */
    static View rowOf(PlanDetailActivity activity, Class<?> holderClass) {
        layout(activity);
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holderClass.isInstance(holder)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Types into an edit text as a user does: focus, text, focus moves away. */
    static void type(EditText edit, String text) {
        edit.requestFocus();
        edit.setText(text);
        edit.clearFocus();
        settle();
    }

    /** The title field of the page. */
    static EditText title(PlanDetailActivity activity) {
        return (EditText) ((ViewGroup) activity.findViewById(R.id.zhihu).getParent()).getChildAt(0);
    }
}
