package com.eltetia.android.plan.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.data.Disk;
import com.eltetia.android.plan.planlist.PlanApplication;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity;
import com.eltetia.android.plan.widgetprovider.LargeAppWidgetProvider;
import com.eltetia.android.plan.widgetprovider.LargeListRemoteViewsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Issue 13: a placed widget lists the plans; its complete icon completes a plan, a row opens it; updateAllWidgets refreshes. */
@RunWith(RobolectricTestRunner.class)
public class PlanWidgetTest {
    private final PlanApplication app = PlanApplication.Companion.getInstance();
    private RemoteViewsService.RemoteViewsFactory rows;
    private final List<View> shown = new ArrayList<>();

    private PlanEntity makePlan(long planId, String title) {
        PlanEntity plan = new PlanEntity();
        plan.setPlanId(planId);
        plan.setTitle(title);
        plan.setCreateTime(new java.util.Date(planId * 1000));
        Disk.run(() -> {
            app.getDatabase().planDao().insertPlans(Collections.singletonList(plan));
            return null;
        });
        return plan;
    }

    /** What the home screen shows: the factory's rows, applied as the launcher applies them. */
    private List<String> titles() {
        rows.onDataSetChanged();
        shown.clear();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            RemoteViews item = rows.getViewAt(i);
            item.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD); // as the launcher's list adapter marks its rows
            View row = item.apply(app, new FrameLayout(app));
            shown.add(row);
            titles.add(((TextView) row.findViewById(R.id.tvWidgetPlan)).getText().toString());
        }
        return titles;
    }

    /** A tap on a row's view, as the launcher sends it: the list's template filled in with the view's intent. */
    private void tap(View widget, int position, int viewId) throws Exception {
        PendingIntent template = (PendingIntent) widget.findViewById(R.id.lvWidgetPlans).getTag();
        int fillInTag = Class.forName("com.android.internal.R$id").getField("fillInIntent").getInt(null);
        Intent fillIn = (Intent) shown.get(position).findViewById(viewId).getTag(fillInTag);
        System.out.println("TAP " + fillIn + " " + (fillIn == null ? null : fillIn.getExtras()));
        template.send(app, 0, fillIn);
        System.out.println("SENT " + shadowOf(app).getBroadcastIntents());
        shadowOf(Looper.getMainLooper()).idle();
        Disk.settle();
    }

    @Test
    public void widgetListsCompletesOpensAndRefreshes() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        PlanEntity first = makePlan(11L, "water plants");
        makePlan(12L, "buy bread");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(LargeAppWidgetProvider.class, R.layout.widget_large_list);
        View widget = widgets.getViewFor(widgetId);
        rows = Robolectric.buildService(LargeListRemoteViewsService.class).create().get()
                .onGetViewFactory(new Intent(app, LargeListRemoteViewsService.class));
        rows.onCreate();
        assertEquals(List.of("buy bread", "water plants"), titles());

        tap(widget, 1, R.id.ivComplete);
        assertEquals(1, Disk.run(() -> app.getDatabase().planDao().getPlanById(first.getPlanId())).getCompleted());
        assertEquals(List.of("buy bread"), titles());

        tap(widget, 0, R.id.tvWidgetPlan);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12L, detail.getLongExtra("planId", 0));

        makePlan(13L, "call mum");
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        LargeAppWidgetProvider.updateAllWidgets(app);
        assertNotSame(widget, widgets.getViewFor(widgetId));
        assertEquals(List.of("call mum", "buy bread"), titles());
    }
}
