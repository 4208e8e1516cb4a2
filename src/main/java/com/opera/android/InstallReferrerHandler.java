package com.opera.android;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.installreferrer.api.InstallReferrerClient;

import unnamed.AppSettings;

/**
 * Takes the install referrer that InstallReferrerFetcher gets from the store (or the fallback when
 * the store does not answer) and keeps it as the "install_referrer" setting, which the referrer
 * readers (InstallReferrer, ReferrerParser, OperatingActivitiesManager, Platform) use.
 */
public final class InstallReferrerHandler {
    /** What the store reports for an install that came from no campaign. */
    public static final String fallbackResult = "utm_source=google-play&utm_medium=organic";

    private InstallReferrerHandler() {
    }

    public static void onResult(@Nullable String referrer) {
        InstallReferrerClient client = ReferrerState.referrerClient;
        ReferrerState.referrerClient = null;
        if (client != null && client.isReady()) {
            client.endConnection();
        }
        AppSettings settings = AppSettings.getInstance();
        // The first answer stays: a later timeout or reconnect does not overwrite it.
        if (!TextUtils.isEmpty(referrer) && TextUtils.isEmpty(settings.getString("install_referrer"))) {
            settings.setString("install_referrer", referrer);
        }
    }
}
