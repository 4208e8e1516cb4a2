// Stand-in for the Google User Messaging Platform (UMP, not served): consent information stored in the app's own preferences, with no server.
package com.google.android.ump;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserMessagingPlatform {
    static final String PREFS = "com.google.android.ump";
    static final String KEY_STATUS = "consent_status";

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return new ConsentInformation() {
            @Override
            public int getConsentStatus() {
                return prefs.getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
            }

            @Override
            public void reset() {
                prefs.edit().clear().apply();
            }
        };
    }
}
