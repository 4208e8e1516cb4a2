package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.App;

public final class ExternalUrlOpener {
    /**
     * Opens the URL stored under configKey, or defaultUrl if none is stored, in a new tab. An
     * empty stored value opens nothing.
     */
    public static void openConfiguredUrl(@NonNull String configKey, @NonNull String defaultUrl,
            @NonNull com.opera.android.browser.Browser.UrlOrigin middleware) {
        String url = App.prefsStore().getString(configKey, defaultUrl);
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
