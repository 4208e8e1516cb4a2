// Stand-in for the Chartboost SDK (not served): keeps the privacy signals the app sets, by standard, in the app's preferences.
package com.chartboost.sdk;

import android.content.Context;

import com.chartboost.sdk.privacy.model.DataUseConsent;

public final class Chartboost {
    static final String PREFS = "com.chartboost.sdk.privacy";

    private Chartboost() {
    }

    public static void addDataUseConsent(Context context, DataUseConsent consent) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(consent.getPrivacyStandard(), String.valueOf(consent.getConsent())).apply();
    }
}
