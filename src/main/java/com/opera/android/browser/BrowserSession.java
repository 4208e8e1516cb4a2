package com.opera.android.browser;

import android.content.Context;
import android.content.SharedPreferences;

import com.opera.android.App;
import com.opera.android.Lazy;

/**
 * A browser session, written from its first-commit caller (DispatchTask kind 0): the session's own preferences, and
 * an update of the session that the caller runs unforced.
 */
public abstract class BrowserSession {
    public static final Lazy<SharedPreferences> preferences =
            Lazy.create(() -> App.appContext.getSharedPreferences("browser_session", Context.MODE_PRIVATE));

    public abstract void update(boolean force);
}
