package com.opera.android;

/**
 * When the app's core startup began, in SystemClock.uptimeMillis(); OperaApplication sets it once
 * the wrapper is initialized.
 */
public final class StartupTimer {
    public static long startUptime;

    private StartupTimer() {
    }
}
