/*
 * Starts LauncherActivity and follows its first-start dialogs. The first is a policy dialog whose
 * agree sets IS_FIRST_START. The second is a permission dialog that either requests
 * READ_PHONE_STATE or skips it. After that the launcher finishes and opens the guide, or
 * MainActivity when IS_GUIDE is already set. A later start with IS_FIRST_START set shows no
 * dialog, and disagreeing on the policy dialog exits with status 0 and leaves IS_FIRST_START
 * false.
 */
package com.ellazo.clip.videosy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ellazo.clip.videosy.ui.activity.GuidePagerActivity;
import com.ellazo.clip.videosy.ui.activity.LauncherActivity;
import com.ellazo.clip.videosy.ui.activity.MainActivity;
import com.ellazo.clip.videosy.ui.activity.yinsiActivity;
import com.ellazo.clip.videosy.util.Constants;
import com.ellazo.clip.videosy.util.SharedPreUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: start-up from LauncherActivity. */
public class StartupTest extends AppTestBase {

    private Activity launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    @Test
    public void firstStartAgreesAndGrantsThenShowsTheGuide() {
        Activity launcher = launch();
        // The first agree answers the policy dialog. The next dialog() is the permission dialog,
        // whose agree requests the phone state permission.
        click(dialog(), R.id.tv_dialog_agree);
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));

        click(dialog(), R.id.tv_dialog_agree);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        // Feeds back a granted result under request code 200, as the system would. The launcher
        // then finishes and opens the guide, because IS_GUIDE is unset.
        launcher.onRequestPermissionsResult(200, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        await(launcher::isFinishing);
        assertEquals(GuidePagerActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionDisagreeGoesStraightOnToMainOnceTheGuideWasSeen() {
        // With the guide already seen, declining the permission dialog requests nothing and leads
        // straight to MainActivity.
        SharedPreUtils.getInstance().putBoolean(Constants.IS_GUIDE, true);
        Activity launcher = launch();
        click(dialog(), R.id.tv_dialog_agree);
        click(dialog(), R.id.tv_dialog_disagree);
        await(launcher::isFinishing);
        assertNull(shadowOf(launcher).getLastRequestedPermission());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartsShowNoDialog() {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        Activity launcher = launch();
        assertNull(ShadowDialog.getLatestDialog());
        await(launcher::isFinishing);
        assertEquals(GuidePagerActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyLinksOpenTheTextsAndDisagreeExits() {
        Activity launcher = launch();
        // The user agreement link in the policy dialog opens yinsiActivity with flg 2.
        click(dialog(), R.id.tv_yonghu);
        Intent text = shadowOf(launcher).getNextStartedActivity();
        assertEquals(yinsiActivity.class.getName(), text.getComponent().getClassName());
        assertEquals(2, text.getIntExtra("flg", 0));

        assertEquals(0, exitStatusOf(() -> dialog().findViewById(R.id.tv_dialog_disagree).performClick()));
        // The process exits before IS_FIRST_START is saved, so it stays false.
        assertTrue(!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
    }
}
