/*
 * Opens the about page the way a user would, through the launcher's menu, by replaying the intent
 * the click produced. It then counts its preferences, reads the version summary, and taps the rate
 * entry through the list view, expecting a view intent for its page. The list helper finds the
 * ListView by a depth-first search.
 */
package com.eltetia.android.plan.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.ui.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.privacy.PrivacyPrefs;

/** The about page from the launcher's menu shows its preferences; a tap on a link fires its intent. */
@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {

    private static ListView list(View view) {
        // Depth-first: returns the view itself if it is a ListView, else the first one found among
        // its children in order, or null.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aboutPageOpensWithPreferencesAndALinkOpensItsPage() {
        // Marks the privacy agreement as given before anything launches.
        PrivacyPrefs.Companion.getInstance().setAgreed(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.about);
        // Robolectric records the started activity instead of running it, so the intent is read
        // back here and launched by hand next.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building AboutActivity from that intent tests exactly what the menu item asked for.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A platform PreferenceFragment, so it is found through getFragmentManager rather than the
        // support manager.
        PreferenceFragment fragment = (PreferenceFragment) about.getFragmentManager().findFragmentById(R.id.container);
        assertEquals(5, fragment.getPreferenceScreen().getPreferenceCount());
        assertEquals("v 1.0.0", fragment.findPreference("version").getSummary());

        ListView prefs = list(about.findViewById(R.id.container));
        assertNotNull(prefs);
        Preference rate = fragment.findPreference("rate");
        // Adapter position of the rate entry. The check on the next line fails if the order
        // changes, rather than tapping the wrong row.
        int position = 3;
        assertEquals(rate, prefs.getAdapter().getItem(position));
        // A null view is enough, since the tap is dispatched to the screen's item handler by
        // position and id.
        prefs.performItemClick(null, position, position);
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("play.google.com", page.getData().getHost());
    }
}
