/*
 * Checks the picture flow of the plan detail page, from the button through the permission request
 * and the image chooser to the stored image list. The permission result and the chosen content are
 * fed back by hand through Robolectric's activity shadow. The page is then recreated mid-flow, so
 * the test also covers a page rebuilt as on a rotation. Typing a remark afterwards checks that
 * saving the remark keeps the image list. A newly opened page must then show the picture as a file
 * row.
 */
package com.eltetia.android.plan.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.ui.detail.FileDelegate;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest extends DetailTestBase {

    /** The picture button asks for the permissions, then opens the chooser; the chosen images are kept, also after a remark, and shown as file rows. */
    @Test
    public void chosenPictureIsKeptAndShown() {
        PlanEntity plan = makePlan("photos");
        ActivityController<PlanDetailActivity> page = openPage(plan.getPlanId());
        PlanDetailActivity activity = page.get();
        activity.findViewById(R.id.zhihu).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Two permissions must be asked for before the chooser may open.
        assertEquals(2, asked.requestedPermissions.length);
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        // Both permissions are granted on the app and the answer is delivered by the test itself,
        // which should lead the page to start the chooser.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        String image = "content://media/external/images/media/7";
        // The chooser is answered with RESULT_OK and the image URI as the result's data.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(image)));
        settle();
        // Recreated, as on a rotation, the page still takes the next chosen picture.
        activity = page.recreate().get();
        settle();
        // The permissions are already granted on the app, so this click is expected to open the
        // chooser with no permission answer to deliver.
        activity.findViewById(R.id.zhihu).performClick();
        settle();
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        String second = "content://media/external/images/media/8";
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(second)));
        settle();
        layout(activity);
        type(activity.findViewById(R.id.edt_content), "holiday");
        // The images are stored comma-joined in the order they were chosen, so the first image's
        // URI comes before the second's.
        assertEquals(image + "," + second, readPlan(plan.getPlanId()).getImgList());

        ViewGroup file = (ViewGroup) rowOf(open(plan.getPlanId()), FileDelegate.ViewHolder.class);
        assertNotNull(file);
        // The file row's second child shows "7", the last segment of the first image's URI.
        assertEquals("7", ((TextView) file.getChildAt(1)).getText().toString());
    }
}
