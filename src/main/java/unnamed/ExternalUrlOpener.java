package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.App;

public final class ExternalUrlOpener {
    /**
     * Opens configKey, signed for activity defaultUrl by the operating activities manager, in a new
     * tab. Nothing opens while the manager has no settings.
     */
    public static void openConfiguredUrl(@NonNull String configKey, @NonNull String defaultUrl,
            @NonNull com.opera.android.browser.Browser.UrlOrigin middleware) {
        String url = App.operatingActivitiesManager().buildActivityUrl(configKey, defaultUrl);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The tracking URL is built without extra parameters.
        String trackedUrl = UrlTracking.buildTrackingUrl(url, null, null);
        com.opera.android.browser.BrowserNavigation.Builder builder =
                com.opera.android.browser.BrowserNavigation.forUrl(trackedUrl);
        builder.origin = middleware;
        builder.setNewTab(true);
        builder.open();
    }
}
