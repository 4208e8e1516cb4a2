package com.opera.android.startpage.framework;

import android.os.SystemClock;

/**
 * Counts how long a page (such as a splash ad) has been in front of the user: resume starts a
 * visible stretch, pause ends it and adds it to the total.
 */
public final class PageVisibilityTracker {
    /** Start of the current visible stretch (elapsed realtime), -1 while paused. */
    public long visibleSince = -1;
    /** Visible time of the stretches that ended. */
    public long visibleMillis;

    public void resume() {
        if (visibleSince < 0) {
            visibleSince = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (visibleSince >= 0) {
            visibleMillis += SystemClock.elapsedRealtime() - visibleSince;
            visibleSince = -1;
        }
    }

}
