package com.opera.android;

import android.content.Context;

/**
 * The app's usage counters, created once by App.appCounters() on the application context.
 */
public final class AppCounters {
    public final Context context;

    public AppCounters(Context context) {
        this.context = context;
    }
}
