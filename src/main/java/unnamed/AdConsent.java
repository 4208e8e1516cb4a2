package unnamed;

import com.opera.android.App;

/**
 * Whether the user agreed to personalised ads, as the ads preferences keep it.
 */
public final class AdConsent {
    private AdConsent() {
    }

    public static boolean isGranted() {
        return App.prefsFor(PrefFile.ADS).getBoolean("ad_consent_granted", false);
    }
}
