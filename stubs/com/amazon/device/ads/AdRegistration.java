// Stand-in for Amazon APS / DTB (aps-sdk, not served): the app's registration with APS, kept on this device.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    private static AdRegistration instance;
    private final String appKey;
    private final Context context;

    private AdRegistration(String appKey, Context context) {
        this.appKey = appKey;
        this.context = context;
    }

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null || !instance.appKey.equals(appKey)) {
            instance = new AdRegistration(appKey, context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }
}
