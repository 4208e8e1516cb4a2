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

    /** Counts one interaction of the given type (5: a like) and keeps the id of the item it was on. */
    public void record(int type, String id) {
        count(String.valueOf(type), id);
    }

    /** Counts one share of the item with the given id. */
    public void recordShare(String id) {
        count("share", id);
    }

    /** Counts one video playback started on the item with the given id. */
    public void recordPlayback(String id) {
        count("play", id);
    }

    private synchronized void count(String key, String id) {
        SharedPreferences prefs = context.getSharedPreferences("interaction_counters", Context.MODE_PRIVATE);
        prefs.edit().putInt("count_" + key, prefs.getInt("count_" + key, 0) + 1).putString("last_" + key, id).apply();
    }
}
