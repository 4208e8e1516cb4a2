package com.opera.android;

import android.graphics.Color;

/** The status bar colours of the app's own activities. */
public final class StatusBarColors {
    /** Used when the screen that starts an activity passes no colour: black, under which the light status icons stay readable. */
    public static final int defaultColor = Color.BLACK;

    private StatusBarColors() {
    }
}
