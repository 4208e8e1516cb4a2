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
    public static String buildTrackingUrl(@NonNull String str, @Nullable String str2, @Nullable String str3) {
        // Only http and https URLs get parameters; any other URL is returned as given.
        if (!URLUtil.isNetworkUrl(str)) {
            return str;
        }
        // A parameter already in the URL's query keeps its value, because appendParam skips names
        // that are present.
        Uri.Builder buildUpon = Uri.parse(str).buildUpon();
        if (str2 != null) {
            appendParam(buildUpon, "card_version", str2);
        }
        FeedState feedState = App.appState().getNewsFeedBackend().getFeedStateValue().value;
        // Without a feed state, the device id, country, language and product are all left out.
        if (feedState != null) {
            appendParam(buildUpon, "news_device_id", feedState.deviceId);
            AuthorizedDomainsConfig config = feedState.authorizedDomains;
            appendParam(buildUpon, "country", config.country);
            appendParam(buildUpon, "language", config.language);
            appendParam(buildUpon, "product", SettingsManager.getProductName(config));
        }
        SocialUser user = App.appState().getNewsFeedBackend().feedHost.getCurrentUser();
        if (user != null) {
            appendParam(buildUpon, "uid", user.id);
        }
        appendParam(buildUpon, "app_version", "12.8.2254.77141");
        // A null or empty id is replaced by a random UUID, so uuid is always set.
        if (TextUtils.isEmpty(str3)) {
            str3 = UUID.randomUUID().toString();
        }
        appendParam(buildUpon, "uuid", str3);
        appendParam(buildUpon, "timestamp", String.valueOf(System.currentTimeMillis()));
        return buildUpon.toString();
    }

    // Adds the parameter only when a value is given and the URL does not carry it yet.
    public static void appendParam(@NonNull Uri.Builder builder, @NonNull String str, @Nullable String str2) {
        if (str2 != null && NewsUrlUtils.getUriQueryParam(builder.build(), str) == null) {
            builder.appendQueryParameter(str, str2);
        }
    }
}
