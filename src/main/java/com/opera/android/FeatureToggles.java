package com.opera.android;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/** Switches for features that can be turned off remotely; each is on unless stored off. */
public final class FeatureToggles {
    /** Reload resources in the language of the chosen news edition. */
    public static final String LOCALE_RESOURCES = "locale_resources";

    private FeatureToggles() {
    }

    @NonNull
    private static SharedPreferences prefs() {
        return App.appContext.getSharedPreferences("feature_toggles", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(@NonNull String toggle) {
        return prefs().getBoolean(toggle, true);
    }

    public static void setEnabled(@NonNull String toggle, boolean enabled) {
        prefs().edit().putBoolean(toggle, enabled).apply();
    }
}
