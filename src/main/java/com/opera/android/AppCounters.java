package com.opera.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's usage counters, created once by App.appCounters() on the application context.
 */
public final class AppCounters {
    public final Context context;

    public AppCounters(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("interaction_counters", Context.MODE_PRIVATE);
    }

    /** Counts one interaction of the given type (5: a like) and keeps the id of the item it was on. */
    public synchronized void record(int type, String id) {
        SharedPreferences prefs = prefs();
        prefs.edit().putInt("count_" + type, prefs.getInt("count_" + type, 0) + 1).putString("last_" + type, id).apply();
    }

    /** Counts one share of the item with the given id. */
    public synchronized void recordShare(String id) {
        SharedPreferences prefs = prefs();
        prefs.edit().putInt("count_share", prefs.getInt("count_share", 0) + 1).putString("last_share", id).apply();
    }
}
