package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small helpers for URL strings: parsing, host and domain matching, query parameters.
 */
public final class UrlUtils {
    /** A leading scheme with its "://", such as "https://". */
    public static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://");

    private UrlUtils() {
    }

    @Nullable
    public static Uri parse(@Nullable String url) {
        return url == null ? null : Uri.parse(url);
    }

    @Nullable
    public static URL toUrl(@Nullable String url) {
        if (url == null) {
            return null;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    @Nullable
    public static String getHost(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        return host == null ? null : host.toLowerCase(Locale.US);
    }

    @Nullable
    public static String getHostWithoutWww(@Nullable String url) {
        String host = getHost(url);
        return host != null && host.startsWith("www.") ? host.substring(4) : host;
    }

    /** The host without a leading "www.", e.g. "google.com" for "https://www.google.com/search". */
    @Nullable
    public static String getDomain(@Nullable String url) {
        return getHostWithoutWww(url);
    }

    /** True when host is domain itself or a subdomain of it. */
    public static boolean hostMatchesDomain(@NonNull String host, @NonNull String domain) {
        String h = host.toLowerCase(Locale.US);
        String d = domain.toLowerCase(Locale.US);
        return h.equals(d) || h.endsWith("." + d);
    }

    public static boolean hostMatches(@Nullable String url, @NonNull String domain) {
        String host = getHost(url);
        return host != null && hostMatchesDomain(host, domain);
    }

    public static boolean urlMatchesDomain(@Nullable String url, @NonNull String domain) {
        return hostMatches(url, domain);
    }

    @Nullable
    public static String getQueryParameter(@NonNull Uri uri, @NonNull String name) {
        // Opaque URIs such as "mailto:x" have no query and give null.
        return uri.isOpaque() ? null : uri.getQueryParameter(name);
    }

    @Nullable
    public static String getCampaign(@NonNull Uri uri) {
        return getQueryParameter(uri, "utm_campaign");
    }

    @NonNull
    public static String removePattern(@NonNull String url, @NonNull Pattern pattern) {
        return pattern.matcher(url).replaceFirst("");
    }
}
