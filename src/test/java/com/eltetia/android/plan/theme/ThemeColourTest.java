/*
 * Picks two theme colours in turn and checks that each reaches the launcher's toolbar, its status
 * bar and the tint of a plan row's check box, and that the last one is still in force after the
 * application restarts. One plan is stored so the list has a row with a SkinCompatCheckBox.
 * assertSkin compares those three views with colour resources named by a theme key. The theme
 * screen is opened from the launcher menu, and its grid is laid out so that its items can be
 * clicked by adapter position.
 */
package com.eltetia.android.plan.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.data.Disk;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.PlanApplication;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.luojilab.component.basicres.theme.ThemeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;

import app.privacy.PrivacyPrefs;
import skin.support.widget.SkinCompatCheckBox;

/** Two colours picked in turn reach toolbar, status bar and a plan row's check box; the last one survives a restart. */
@RunWith(RobolectricTestRunner.class)
public class ThemeColourTest {

    private static int colour(String name) {
        PlanApplication app = PlanApplication.Companion.getInstance();
        // The colour resource is looked up by name at run time; an unknown name gives id 0, and
        // getColor then throws.
        return ContextCompat.getColor(app, app.getResources().getIdentifier(name, "color", app.getPackageName()));
    }

    /**
     * Searches depth first in child order and returns the first check box found, or null when the
     * subtree has none.
     */
    private static SkinCompatCheckBox firstCheckBox(View view) {
        if (view instanceof SkinCompatCheckBox) return (SkinCompatCheckBox) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SkinCompatCheckBox box = firstCheckBox(((ViewGroup) view).getChildAt(i));
                if (box != null) return box;
            }
        }
        return null;
    }

    private static void assertSkin(MainActivity main, String key) {
        // The empty key of the default theme reads the base names; any other key k reads names
        // such as colorPrimary_k.
        String suffix = key.isEmpty() ? "" : "_" + key;
        // The toolbar background must be a ColorDrawable, or the cast fails.
        assertEquals(colour("colorPrimary" + suffix), ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(colour("colorPrimaryDark" + suffix), main.getWindow().getStatusBarColor());
        SkinCompatCheckBox box = firstCheckBox(main.findViewById(R.id.plan_container));
        assertNotNull("plan row check box", box);
        assertEquals(colour("colorAccent" + suffix), CompoundButtonCompat.getButtonTintList(box).getDefaultColor());
    }

    @Test
    public void pickedColourReachesScreensAndHoldsAfterRestart() {
        // Marking privacy as agreed keeps the privacy dialog off the launcher.
        PrivacyPrefs.Companion.getInstance().setAgreed(true);
        PlanEntity plan = new PlanEntity();
        plan.setPlanId(1L);
        plan.setTitle("paint the fence");
        Disk.run(() -> {
            PlanApplication.Companion.getInstance().getDatabase().planDao().insertPlans(Collections.singletonList(plan));
            return null;
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Disk.settle();
        assertSkin(main, "");

        // The menu handler is called directly with a RoboMenuItem, and the theme screen is built
        // from the intent it starts.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.theme));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), intent.getComponent().getClassName());
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
        RecyclerView grid = theme.findViewById(R.id.theme_color_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Without a measure and layout pass the grid binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        grid.layout(0, 0, 1080, 1920);
        for (ThemeType type : new ThemeType[]{ThemeType.SAKURA, ThemeType.STORM}) {
            ((ViewGroup) grid.findViewHolderForAdapterPosition(type.ordinal()).itemView).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The launcher is still running and must change colour without being recreated.
            assertSkin(main, type.getKey());
        }

        // Restart: the application starts again and a new launcher comes up in the last colour.
        PlanApplication.Companion.getInstance().onCreate();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Disk.settle();
        assertSkin(again, ThemeType.STORM.getKey());
    }
}
