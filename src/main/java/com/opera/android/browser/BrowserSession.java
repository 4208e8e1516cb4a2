package com.opera.android.browser;

import android.content.Context;
import android.content.SharedPreferences;

import com.opera.android.App;
import com.opera.android.Lazy;

/**
 * A browsing session whose state is kept in the browser session preferences; DispatchTask kind 0
 * asks it to update that state.
 */
public abstract class BrowserSession {
	/** The preferences the sessions keep their state in, opened on first use. */
	public static final Lazy<SharedPreferences> preferences = new Lazy<SharedPreferences>() {
		@Override
		public SharedPreferences create() {
			return App.appContext.getSharedPreferences("browser_session", Context.MODE_PRIVATE);
		}
	};

	/** Updates the session's stored state; force writes it even when nothing changed. */
	public abstract void update(boolean force);
}
