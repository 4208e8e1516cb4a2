package com.opera.android.browser.webview;

import android.webkit.GeolocationPermissions;

import androidx.annotation.NonNull;

/**
 * Answers a page's geolocation request for one origin, once.
 */
public final class LocationCallback {
    @NonNull
    public final String origin;
    @NonNull
    public final GeolocationPermissions.Callback callback;
    public boolean answered;

    public LocationCallback(@NonNull String origin, @NonNull GeolocationPermissions.Callback callback) {
        this.origin = origin;
        this.callback = callback;
    }

    public void grant() {
        answer(true, false);
    }

    /** Denies for this origin and lets the web view remember it. */
    public void deny() {
        answer(false, true);
    }

    /** Denies this request only. */
    public void cancel() {
        answer(false, false);
    }

    private void answer(boolean allow, boolean retain) {
        if (answered) {
            return;
        }
        answered = true;
        callback.invoke(origin, allow, retain);
    }
}
