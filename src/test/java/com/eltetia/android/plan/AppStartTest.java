/*
 * Launches the launcher activity under Robolectric and checks that it uses PlanApplication and
 * comes up with a toolbar.
 */
package com.eltetia.android.plan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.PlanApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherComesUpWithPlanApplication() {
        // Robolectric creates the application class the manifest names, so this checks the
        // manifest's application entry.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PlanApplication);
        // setup drives the activity through create, start, post-create and resume, as a real
        // launch would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // The toolbar lookup proves the activity's layout was inflated, not just that the activity
        // object exists.
        assertNotNull(activity.findViewById(R.id.toolbar));
    }
}
