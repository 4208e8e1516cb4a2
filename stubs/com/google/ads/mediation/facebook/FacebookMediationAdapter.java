// Stand-in for an AdMob mediation adapter (not served): the Meta Audience Network adapter; turns a Meta error into an AdMob AdError.
package com.google.ads.mediation.facebook;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class FacebookMediationAdapter implements MediationExtrasReceiver {
    public static final String FACEBOOK_SDK_ERROR_DOMAIN = "com.facebook.ads";

    public static AdError getAdError(com.facebook.ads.AdError error) {
        return new AdError(error.getErrorCode(), error.getErrorMessage(), FACEBOOK_SDK_ERROR_DOMAIN);
    }
}
