/*
 * Stand-in for the Xiaomi game SDK's entry class (sign-in and billing), which can't be had here.
 * Only what the app calls: the notice index.
 */
package com.xiaomi.hy.dj;

public class HyDJ {

    /** Index of the notice being shown; sent with each notice report. */
    public int noticeIndex;
}
