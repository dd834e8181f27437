/*
 * Stand-in for the Xiaomi game SDK's entry class (sign-in and billing), which can't be had here.
 * Only what the app calls: start-up initialisation, which reports success, and the notice index.
 */
package com.xiaomi.hy.dj;

import android.app.Application;

public class HyDJ {

    /** Index of the notice being shown; sent with each notice report. */
    public int noticeIndex;

    /** Initialises the SDK for the app; returns whether it succeeded. */
    public static boolean init(Application application) {
        return true;
    }
}
