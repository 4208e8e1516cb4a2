// Stand-in for Amazon APS / DTB (aps-sdk, not served): APS start-up; registers the app key on this device and reports the outcome.
package com.amazon.aps.ads;

import android.content.Context;

import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.AdRegistration;

public final class Aps {
    private Aps() {
    }

    public static AdRegistration c(Context context, String appKey) {
        return AdRegistration.getInstance(appKey, context);
    }

    public static void a(ApsInitializationListener listener, ApsResult result, AdRegistration registration) {
        listener.onStatusChanged(registration != null ? result : ApsResult.FAILURE);
    }
}
