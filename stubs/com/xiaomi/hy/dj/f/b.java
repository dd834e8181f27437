/*
 * Stand-in for the Xiaomi SDK's report service, whose server can't be had here: each report is
 * written, all five values, as one line to the Android log under the tag "XiaomiReport".
 */
package com.xiaomi.hy.dj.f;

import android.util.Log;

import com.wali.gamecenter.report.ReportType;

public class b {

    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public void a(int index, ReportType type, int code, String noticeId, String extra) {
        Log.i("XiaomiReport", index + " " + type + " " + code + " " + noticeId + " " + extra);
    }
}
