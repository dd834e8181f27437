/*
 * Initialises the SDK once each time the main process starts and stores the result in KdTool, so
 * in any other process the flag stays false.
 */
package com.velritra.xiaomi;

import android.app.Application;

import com.velritra.KdTool;
import com.xiaomi.hy.dj.HyDJ;

/** Starts the Xiaomi SDK when the app's main process starts; the splash screen waits for it. */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        if (KdTool.isMain(this)) {
            KdTool.setGoMain(HyDJ.init(this));
        }
    }
}
