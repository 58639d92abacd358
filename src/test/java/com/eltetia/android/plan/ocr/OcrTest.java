/*
 * Drives the three screens that read text from a camera picture: the plan input on the launcher,
 * the remark on the detail page and the settings entry. No camera runs. shoot puts a PNG made by
 * picture into CameraActivity.picture, builds CameraActivity from the intent the screen started,
 * and hands its result back to the screen. The OCR work finishes on another thread, so waitFor
 * polls a value while idling the main looper instead of settling once. Native graphics mode makes
 * the Canvas draw real pixels into the picture.
 */
package com.eltetia.android.plan.ocr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.adding.StateHolder;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.eltetia.android.plan.group.GroupPrefs;
import com.eltetia.android.plan.R;
import com.eltetia.android.plan.data.Disk;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.PlanApplication;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity;
import com.eltetia.android.plan.setting.SettingActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.user.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Supplier;

/** The three OCR entry points, with the camera's shot given as a picture file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrTest {

    @Test
    public void pictureTextFillsTitleAndRemark() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The floating button inside the plan container opens the input that holds the editInput
        // field.
        find(main.findViewById(R.id.plan_container), FloatingActionButton.class).performClick();
        idle();
        EditText input = main.findViewById(R.id.editInput);
        input.setText("Note: ");
        // With the cursor at the end, text put in at the cursor is appended to "Note: ".
        input.setSelection(input.length());
        // A picture with no text leaves the title as it was.
        main.findViewById(R.id.iv_ocr).performClick();
        shoot(main, picture(null));
        // For the blank picture only the loading flag can show that the OCR has finished, since
        // the title stays as it was.
        waitFor(false, () -> StateHolder.INSTANCE.getState().ocrLoading.get());
        assertEquals("Note: ", input.getText().toString());
        // A line of printed text goes into the title at the cursor and is saved with the plan.
        main.findViewById(R.id.iv_ocr).performClick();
        shoot(main, picture("Buy fresh milk"));
        waitFor("Note: Buy fresh milk", () -> input.getText().toString());
        main.findViewById(R.id.tvSaveShoplist).performClick();
        // Saving removes the fragment tagged InputFragment, so its absence shows that the save
        // went through.
        waitFor(true, () -> main.getSupportFragmentManager().findFragmentByTag("InputFragment") == null);
        // The new plan is found by its title among the active plans of the current user and group,
        // and get throws if none matches.
        long planId = Disk.run(() -> PlanApplication.Companion.getInstance().getDatabase().planDao()
                .getActivePlans(Router.getInstance().getService(UserService.class).getUid(),
                        GroupPrefs.Companion.getInstance().getGroupId()).stream()
                .filter(p -> "Note: Buy fresh milk".equals(p.getTitle())).findFirst().get().getPlanId());

        // The detail page's remark icon puts the text into the remark, which is saved on focus loss.
        PlanDetailActivity.Companion.start(main, planId);
        // start only records the intent, so the detail page is built from that intent.
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        idle();
        EditText remark = detail.findViewById(R.id.edt_content);
        ((View) remark.getParent()).findViewById(R.id.bind_remark_icon).performClick();
        shoot(detail, picture("Call the dentist"));
        waitFor("Call the dentist", () -> remark.getText().toString());
        // Losing focus saves the remark, and the stored content is polled until the write has
        // landed.
        remark.clearFocus();
        waitFor("Call the dentist", () -> Disk.run(() -> PlanApplication.Companion.getInstance().getDatabase()
                .planDao().getPlanById(planId).getContent()));

        // The settings page's OCR entry takes a picture and shows the text read; a cancelled camera shows nothing.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        settings.findViewById(R.id.tv_ocr).performClick();
        shoot(settings, picture("Water the ferns"));
        waitFor("Water the ferns", ShadowToast::getTextOfLatestToast);
        // Toasts are counted before the cancelled run, so any new toast would change the count.
        int toasts = ShadowToast.shownToastCount();
        settings.findViewById(R.id.tv_ocr).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // A cancelled result carries no data.
        shadowOf(settings).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** A white picture with one line of black printed text (none when text is null), as a PNG. */
    private static File picture(String text) throws Exception {
        // The picture is 900 by 160 pixels, and the baseline at y 105 leaves room above it for
        // text of size 64.
        Bitmap bitmap = Bitmap.createBitmap(900, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (text != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(64);
            canvas.drawText(text, 30, 105, paint);
        }
        File file = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the camera page the activity launched, with the picture as its shot, and returns its result. */
    private static void shoot(Activity from, File picture) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // The camera page takes its shot from this static field, so the field is set before the
        // page is built.
        CameraActivity.picture = picture;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
        // The camera's result code and data go back as the result for the intent the screen
        // started.
        shadowOf(from).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
    }

    /**
     * Searches depth-first and returns the first view of the given type, or null.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the tasks that are due now on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the value equals the expected one (the OCR runs on its own thread). */
    private static void waitFor(Object expected, Supplier<Object> actual) throws InterruptedException {
        // Each round idles the looper for 50 ms of its clock and sleeps 50 ms of real time, for at
        // most 30 seconds in all; the final assert reports the last value read.
        for (long end = System.currentTimeMillis() + 30_000; !expected.equals(actual.get())
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(expected, actual.get());
    }
}
