/*
 * Adds tracking query parameters to network URLs. These cover the card version, the feed device
 * id, country, language and product, the user id, the app version, a uuid and the current time.
 * Any other URL is returned unchanged. Every parameter goes through appendParam, so a value
 * already in the URL is kept and a null value is left out.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.settings.SettingsManager;

import java.util.UUID;

public final class UrlTracking {
    @NonNull
    public static String buildTrackingUrl(@NonNull String url, @Nullable String cardVersion, @Nullable String uuid) {
        // URLs that are not http or https are returned as-is, with no parameters added.
        if (!URLUtil.isNetworkUrl(url)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (cardVersion != null) {
            appendParam(builder, "card_version", cardVersion);
        }
        // With no feed state, the device id, country, language and product parameters are all
        // skipped.
        FeedState feedState = App.appState().getNewsFeedBackend().getFeedStateValue().value;
        if (feedState != null) {
            appendParam(builder, "news_device_id", feedState.deviceId);
            AuthorizedDomainsConfig config = feedState.authorizedDomains;
            appendParam(builder, "country", config.country);
            appendParam(builder, "language", config.language);
            appendParam(builder, "product", SettingsManager.getProductName(config));
        }
        SocialUser user = App.appState().getNewsFeedBackend().feedHost.getCurrentUser();
        if (user != null) {
            appendParam(builder, "uid", user.id);
        }
        appendParam(builder, "app_version", "12.8.2254.77141");
        // A null or empty uuid is replaced by a random one, so each such call carries a distinct
        // value.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        appendParam(builder, "uuid", uuid);
        appendParam(builder, "timestamp", String.valueOf(System.currentTimeMillis()));
        return builder.toString();
    }

    // Adds the parameter only when a value is given and the URL does not carry it yet.
    public static void appendParam(@NonNull Uri.Builder builder, @NonNull String name, @Nullable String value) {
        // builder.build() re-reads the URL built so far, so a name that is already in the original
        // URL, or was added earlier, is not repeated.
        if (value != null && NewsUrlUtils.getUriQueryParam(builder.build(), name) == null) {
            builder.appendQueryParameter(name, value);
        }
    }
}
