package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * The install attribution AppsFlyer reported (media source, campaign, status, site id), kept in
 * the AppsFlyer preferences by key.
 */
public final class AppsFlyerAttribution {
    @Nullable
    public final String getValue(@NonNull String key) {
        return App.prefsFor(PrefFile.APPSFLYER).getString("attribution." + key, null);
    }
}
