package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * AppsFlyer as the app uses it: off when the AppsFlyer preferences say so, and its attribution.
 */
public final class AppsFlyerHelper {
    public static final boolean disabled = App.prefsFor(PrefFile.APPSFLYER).getBoolean("disabled", false);
    @NonNull
    public static final AppsFlyerAttribution instance = new AppsFlyerAttribution();

    private AppsFlyerHelper() {
    }
}
