package com.opera.android.lockscreen;

import android.app.Activity;

import unnamed.ScrollGestureListener;

/**
 * The lock screen's activity, as far as the built code names it: the lock screen's scroll listener
 * tells its unlock gesture listener apart by this subclass.
 */
public abstract class LockScreenActivity extends Activity {
    /** The lock screen's unlock gesture listener. */
    public abstract static class UnlockGestureListener extends ScrollGestureListener {
    }
}
