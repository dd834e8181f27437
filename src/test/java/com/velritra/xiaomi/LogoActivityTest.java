/*
 * Drives LogoActivity under Robolectric: permissions and the process list are set on the shadows,
 * and the main looper's clock is moved on by hand. The tests check that the splash shows the
 * notice full screen and asks for both permissions, quitting if refused. It must do nothing
 * outside the main process and hand over to UnityPlayerActivity once after five seconds. It must
 * hold back while stopped and, when start-up failed, alert instead of scheduling anything.
 */
package com.velritra.xiaomi;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;
import com.velritra.KdTool;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Robolectric starts the app from its manifest, with GameApplication, as a device would. */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    /**
     * Order matters: the request and the result arrays are compared element by element in this
     * order.
     */
    private static final String[] PERMISSIONS = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};

    /**
     * This is the application Robolectric created from the manifest before each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the main looper's tasks that fall due within the given time, so delays are checked
     * without real waiting.
     */
    private static void waitMillis(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsNoticeFullScreenWithoutTitle() {
        // Shows the manifest names GameApplication, so its onCreate has already stored the SDK
        // result before any activity is built.
        assertTrue(app instanceof GameApplication);
        LogoActivity activity = Robolectric.setupActivity(LogoActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The notice is the first child of the first view inside the content frame.
        TextView notice = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(notice.getText().toString().startsWith("健康游戏忠告\n\n抵制不良游戏"));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    }

    @Test
    public void missingPermissionsAreAskedForThenRefused() {
        LogoActivity activity = Robolectric.setupActivity(LogoActivity.class);
        // The permissions were not granted at creation, so the activity asked for both with
        // request code 100.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // One refusal is enough: the toast must name both permissions and the activity must be
        // finishing.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast.contains("WRITE_EXTERNAL_STORAGE") && toast.contains("READ_PHONE_STATE"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outsideTheMainProcessNothingIsAskedOrStarted() {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // This pid is listed only under the app's ":remote" process name, so KdTool.isMain returns
        // false.
        shadowOf(activityManager).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":remote", Process.myPid(), null)));
        shadowOf(app).grantPermissions(PERMISSIONS);
        LogoActivity activity = Robolectric.setupActivity(LogoActivity.class);
        // Even with every permission granted and the whole delay passed, nothing is requested,
        // started or finished.
        waitMillis(5000);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void permissionsGrantedWhenAskedHandOverAfterFiveSecondsOnce() {
        LogoActivity activity = Robolectric.setupActivity(LogoActivity.class);
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Both the permission result and the direct next() call come before the wait, and the
        // check after a further 10 s shows only one start follows.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        activity.next();
        shadowOf(activity).clearNextStartedActivities(); // the permission request
        // At 4999 ms nothing has started. At 5000 ms the Unity activity starts as the root of a
        // new, cleared task, and the splash finishes.
        waitMillis(4999);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        waitMillis(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertTrue(activity.isFinishing());
        waitMillis(10000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backDuringTheDelayStartsNothingUntilReturn() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        ActivityController<LogoActivity> controller = Robolectric.buildActivity(LogoActivity.class).setup();
        controller.pause().stop(); // Back on a task root: the task moves back
        // A stopped splash starts nothing even after the full delay. The start appears within 5 s
        // of restart.
        waitMillis(5000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.restart();
        waitMillis(5000);
        assertTrue(shadowOf(controller.get()).getNextStartedActivity() != null);
    }

    @Test
    public void failedStartUpAlertsAndSchedulesNothing() {
        // Overwrites the true that GameApplication stored, so the activity sees a failed start-up.
        KdTool.setGoMain(false);
        shadowOf(app).grantPermissions(PERMISSIONS);
        LogoActivity activity = Robolectric.setupActivity(LogoActivity.class);
        // The dialog shows the start-up failure message, and 5 s later still no activity has
        // started.
        assertEquals("初始化失败!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        waitMillis(5000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
