/*
 * Exercises the large home-screen widget under Robolectric: plans are written to the app database,
 * a widget is placed through the shadow AppWidgetManager, and the factory of the list service
 * supplies the rows. titles() plays the launcher by applying each factory row and laying the rows
 * out in the widget's ListView. tap() then clicks a view inside one of those laid-out rows, so
 * titles() must run before every tap(), since tap() reads the list field and the children it laid
 * out. The single test checks listing order, completing, opening the detail page and a refresh by
 * updateAllWidgets, in that order.
 */
package com.eltetia.android.plan.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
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

/** A placed widget lists the plans; its complete icon completes a plan, a row opens it; updateAllWidgets refreshes. */
@RunWith(RobolectricTestRunner.class)
public class PlanWidgetTest {
    /**
     * Shared with the widget provider and the service, so plans inserted here are the ones their
     * factory reads.
     */
    private final PlanApplication app = PlanApplication.Companion.getInstance();
    /**
     * Set in the test before the first titles() call, which would otherwise fail on a null
     * factory.
     */
    private RemoteViewsService.RemoteViewsFactory rows;
    private ListView list;

    private PlanEntity makePlan(long planId, String title) {
        PlanEntity plan = new PlanEntity();
        plan.setPlanId(planId);
        plan.setTitle(title);
        // Create time grows with the id (id 11 gives 11000 ms), and the expected lists put the
        // larger id first, so for example 12 "buy bread" comes before 11 "water plants".
        plan.setCreateTime(new java.util.Date(planId * 1000));
        Disk.run(() -> {
            app.getDatabase().planDao().insertPlans(Collections.singletonList(plan));
            return null;
        });
        return plan;
    }

    /** What the home screen shows: the factory's rows, applied and put in the widget's list as the launcher does. */
    private List<String> titles(View widget) {
        // Makes the factory query again, so rows reflect inserts and completions made since the
        // last call.
        rows.onDataSetChanged();
        List<View> shown = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            RemoteViews item = rows.getViewAt(i);
            item.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD); // as the launcher's list adapter marks its rows
            // The throwaway FrameLayout only serves as the parent for inflating; the row is kept
            // for the adapter below.
            View row = item.apply(app, new FrameLayout(app));
            shown.add(row);
            titles.add(((TextView) row.findViewById(R.id.tvWidgetPlan)).getText().toString());
        }
        list = widget.findViewById(R.id.lvWidgetPlans);
        list.setAdapter(new BaseAdapter() {
            public int getCount() { return shown.size(); }
            public Object getItem(int position) { return shown.get(position); }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) { return shown.get(position); }
        });
        // Measuring and laying out at a fixed 800 by 2000 creates the list's child views; without
        // it getChildAt in tap() returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return titles;
    }

    /** A tap on a view of a shown row: the launcher sends the list's template filled in with that view's intent. */
    private void tap(int position, int viewId) {
        // Positions are those of the last titles() list: position 1 after the first listing is
        // "water plants".
        list.getChildAt(position).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Disk.settle();
    }

    @Test
    public void widgetListsCompletesOpensAndRefreshes() throws Exception {
        PlanEntity first = makePlan(11L, "water plants");
        makePlan(12L, "buy bread");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(LargeAppWidgetProvider.class, R.layout.widget_large_list);
        View widget = widgets.getViewFor(widgetId);
        rows = Robolectric.buildService(LargeListRemoteViewsService.class).create().get()
                .onGetViewFactory(new Intent(app, LargeListRemoteViewsService.class));
        rows.onCreate();
        assertEquals(List.of("buy bread", "water plants"), titles(widgets.getViewFor(widgetId)));

        // Completes plan 11, which the next listing must then leave out.
        tap(1, R.id.ivComplete);
        assertEquals(1, Disk.run(() -> app.getDatabase().planDao().getPlanById(first.getPlanId())).getCompleted());
        assertEquals(List.of("buy bread"), titles(widgets.getViewFor(widgetId)));

        // After completion only "buy bread" remains, so position 0 opens plan 12, as the extra
        // checked below shows.
        tap(0, R.id.tvWidgetPlan);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12L, detail.getLongExtra(PlanDetailActivity.KEY_PLAN_ID, 0));

        makePlan(13L, "call mum");
        // Makes getViewFor return a new View after each update, so assertNotSame below proves that
        // updateAllWidgets rebuilt the widget.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        LargeAppWidgetProvider.updateAllWidgets(app);
        assertNotSame(widget, widgets.getViewFor(widgetId));
        // The new plan 13 leads, and the completed plan 11 stays out after the refresh.
        assertEquals(List.of("call mum", "buy bread"), titles(widgets.getViewFor(widgetId)));
    }
}
