/*
 * Drives the launcher through its privacy dialog under Robolectric, checking that it stays until
 * agreed, that disagreeing closes the launcher and that its two links open different pages. The
 * one test starts MainActivity three times through start, and the agreed flag in PrivacyPrefs
 * carries the outcome from one start to the next. The first start is refused, which finishes that
 * launcher and leaves the flag false. The second start shows the dialog again, has its links
 * clicked and is agreed to, which sets the flag. The third start must show no dialog at all.
 */
package com.eltetia.android.plan.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.privacy.PrivacyPrefs;

/** The privacy dialog on the launcher until agreed; disagree closes the launcher; its links open pages. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the main looper runs work posted during activity setup, so the dialog is
        // showing before the caller asks ShadowDialog for it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void shownUntilAgreedAndDisagreeClosesTheLauncher() {
        MainActivity first = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Refusing finishes the launcher itself, not just the dialog, and must not record
        // agreement.
        assertTrue(first.isFinishing());
        assertFalse(PrivacyPrefs.Companion.getInstance().isAgreed());

        MainActivity second = start();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.tv_privacy);
        // The links are found as ClickableSpans over the whole dialog text, and there must be
        // exactly two of them.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // onClick is called directly, skipping touch handling; the intent it starts is read back
        // from the shadow's queue of started activities.
        links[0].onClick(text);
        Intent page = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        links[1].onClick(text);
        // This takes the second link's intent off the queue, and its data must differ from the
        // first link's, so the two links lead to different pages.
        assertFalse(page.getData().equals(shadowOf(second).getNextStartedActivity().getData()));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(second.isFinishing());
        assertTrue(PrivacyPrefs.Companion.getInstance().isAgreed());

        // Reset clears the record of the latest dialog, so a null result afterwards means the
        // third start showed no dialog, not that the old one is still being seen.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
