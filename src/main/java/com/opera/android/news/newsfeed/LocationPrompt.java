package com.opera.android.news.newsfeed;

import androidx.annotation.Nullable;

import com.opera.android.App;

import unnamed.PermissionManager;
import unnamed.StringIds;

/**
 * Asks the user for the coarse location permission. Listeners registered for that permission
 * (the location helpers) hear the answer; the given listener, if any, hears it too.
 */
public final class LocationPrompt {
    private LocationPrompt() {
    }

    public static void request(@Nullable PermissionManager.InputListener listener) {
        App.featureFlags().requestPermission("android.permission.ACCESS_COARSE_LOCATION", (result, requestCode) -> {
            if (listener != null) {
                listener.onResult(result, requestCode);
            }
        }, StringIds.missing_location_permission);
    }
}
