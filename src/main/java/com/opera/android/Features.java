package com.opera.android;

import androidx.annotation.NonNull;

import unnamed.PrefFile;

/**
 * Features that can be switched on and off; each is on when the feature flags preferences say so.
 */
public enum Features {
    CUSTOM_REGION,
    STARTUP_INSTALL;

    public static boolean isEnabled(@NonNull Features feature) {
        return App.prefsFor(PrefFile.FEATURE_FLAGS).getBoolean(feature.name().toLowerCase(java.util.Locale.US), false);
    }
}
