/*
 * Stand-in for the Unity engine's player activity, which is not rebuilt here: an empty Activity
 * that the splash screen can hand over to.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty here; Unity's own activity creates and shows the Unity player.
 */
public class UnityPlayerActivity extends Activity {
}
