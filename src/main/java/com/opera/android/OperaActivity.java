package com.opera.android;

import android.os.SystemClock;

import unnamed.InjectableActivity;

/**
 * The activity that runs the app's main UI. The launcher checks its state and its last start time
 * to decide whether a splash ad may show.
 */
public abstract class OperaActivity extends InjectableActivity {
    /** elapsedRealtime of the last start; 0 while none was recorded. */
    public static long startedAtMillis;

    @Override
    protected void onStart() {
        super.onStart();
        startedAtMillis = SystemClock.elapsedRealtime();
    }
}
