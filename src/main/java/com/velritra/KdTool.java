/*
 * Holds the start-up flag and two helpers for the splash screen. GameApplication sets the flag
 * from the SDK's initialisation result, but only in the main process, which isMain picks out. The
 * splash screen reads the flag, and alert shows a one-button dialog.
 */
package com.velritra;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Process;

/** Start-up state and helpers for the splash screen. */
public class KdTool {

    /** Whether the Xiaomi SDK's start-up initialisation has succeeded; false until it has. */
    private static volatile boolean goMain;

    /** True when the calling code runs in the app's main process. */
    public static boolean isMain(Context context) {
        // The main process is found by its pid in the running-process list.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                // The process counts as main only if its name equals the app's processName, so a
                // process named with a ":remote" suffix gives false.
                return context.getApplicationInfo().processName.equals(process.processName);
            }
        }
        // The method also returns false when this pid is not among the listed processes.
        return false;
    }

    public static boolean isGoMain() {
        return goMain;
    }

    /** Records the outcome of the Xiaomi SDK's start-up initialisation. */
    public static void setGoMain(boolean initialised) {
        goMain = initialised;
    }

    /** Shows the message to the user in a plain dialog with an OK button. */
    public static void alert(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
