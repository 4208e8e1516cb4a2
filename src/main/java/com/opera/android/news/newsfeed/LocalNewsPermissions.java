package com.opera.android.news.newsfeed;

import android.Manifest;

import androidx.annotation.NonNull;

import com.opera.android.App;

import unnamed.Consumer2;
import unnamed.PermissionManager;
import unnamed.PrefFile;

/** The location permission local news asks for to locate the reader's city. */
public final class LocalNewsPermissions {
    private LocalNewsPermissions() {
    }

    /**
     * Asks for the coarse location unless it is granted already; the callback hears whether it was
     * granted. Asked once: the "show_premission_popup" flag is cleared. False when nothing is asked.
     */
    public static boolean requestLocationPermission(@NonNull Consumer2<Boolean> callback) {
        if (PermissionManager.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return false;
        }
        PrefFile.MmkvPreferences.MmkvEditor editor = App.cookieManager(PrefFile.LOCAL_NEWS).new MmkvEditor();
        editor.putBoolean("show_premission_popup", false);
        editor.commitChanges(true);
        LocationPrompt.request((result, requestCode) -> callback.accept(result.isGranted()));
        return true;
    }
}
