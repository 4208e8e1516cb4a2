/*
 * Static helpers for URL strings and android.net.Uri values. They classify links by fixed scheme,
 * host or path prefixes, pull out query values and short-link paths, strip user info, prefixes and
 * trailing slashes, filter query parameters, and compare URLs either after normalization or
 * without fragments. Most methods stand alone. normalizeUrl chains stripPrefix and decodeUrl, and
 * isSameUrl compares two normalized results. removeQueryParams wraps removeQueryParamsFromBuilder,
 * which reads values back through getUriQueryParam. looksLikeUrl shares the lazily built
 * urlPattern.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.Lazy;
import com.opera.android.browser.webview.webviewarchive.CompressedArchiveProvider;
import com.opera.android.feednews.offlinereading.OfflineHtmlProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public final class NewsUrlUtils extends PolicyHolder {
    @NonNull
    /** Matches web URLs, built on first use. */
    public static final Lazy<Pattern> urlPattern = Lazy.of(() -> android.util.Patterns.WEB_URL);
    public static final int maxSchemeLength = 5;
    /**
     * Within each scheme, the www or ftp host form comes before the bare scheme, so a first-match
     * search such as stripPrefix removes the longer prefix.
     */
    public static final String[] prefixes = {"https://www.", "http://www.", "ftp://ftp.", "ftp://www.", "https://", "http://", "ftp://"};
    /**
     * Read by startsWithKnownScheme as case-insensitive leading letters.
     */
    public static final String[] schemes = {"https", "http", "ftp"};

    public NewsUrlUtils() {
        super(1);
    }

    @Nullable
    public static String getShortLinkPath(@Nullable String url) {
        Uri uri = parseUri(url);
        if (uri == null || !URLUtil.isNetworkUrl(url) || !"opr.news".equals(uri.getHost())) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        if (segments == null || segments.isEmpty()) {
            return null;
        }
        String path = segments.get(0);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return path;
    }

    @Nullable
    public static String getStringQueryParam(@NonNull String queryString, @NonNull String paramName) {
        // Parses queryString as the query of a fixed http URL so that Uri can read it. The value
        // comes back decoded, e.g. "a=1&b=x%20y" with "b" gives "x y".
        return getUriQueryParam(Uri.parse("http://www.vendor.example?" + queryString), paramName);
    }

    @Nullable
    public static String getUriQueryParam(@NonNull Uri uri, @NonNull String paramName) {
        try {
            // Uri.getQueryParameter throws UnsupportedOperationException on non-hierarchical URIs
            // such as "mailto:x", which maps to null here. A missing name also gives null.
            return uri.getQueryParameter(paramName);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    // Scans the '&'-separated pairs of a raw query for the given key.
    public static String getQueryValue(String query, String key, boolean decodeValue) {
        // An empty query or key returns null. Each pass looks at one section, from
        // nextSeparatorIndex to the next '&' (38) or the end of the string. The key runs to the
        // first '=' (61), or is the whole section if there is none.
        if (!(TextUtils.isEmpty(query) || TextUtils.isEmpty(key))) {
            int queryEnd = query.length();
            int nextSeparatorIndex = 0;
            while (true) {
                int ampersandIndex = query.indexOf(38, nextSeparatorIndex);
                int sectionEnd = ampersandIndex != -1 ? ampersandIndex : queryEnd;
                int keyEnd = query.indexOf(61, nextSeparatorIndex);
                // An '=' found past this section belongs to a later pair, so the whole section is
                // the key.
                if (keyEnd > sectionEnd || keyEnd == -1) {
                    keyEnd = sectionEnd;
                }
                // The length check makes matching exact: key "a" does not match "ab=1".
                if (keyEnd - nextSeparatorIndex == key.length() && query.regionMatches(nextSeparatorIndex, key, 0, key.length())) {
                    // A bare key such as "flag" in "x=1&flag" returns "", which differs from null
                    // meaning absent.
                    if (keyEnd == sectionEnd) {
                        return "";
                    }
                    // Example: for "a=1&b=x%20y" and key "b", the first section fails on 'a', the
                    // next starts at 4, '=' is at 5, and the value is substring(6, 11) "x%20y",
                    // which becomes "x y" when decodeValue is set.
                    int begin = keyEnd + 1;
                    String value = query.substring(begin, sectionEnd);
                    if (decodeValue) {
                        try {
                            return URLDecoder.decode(value, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            return null;
                        }
                    }
                    return value;
                } else if (ampersandIndex == -1) {
                    return null;
                } else {
                    nextSeparatorIndex = ampersandIndex + 1;
                }
            }
        }
        return null;
    }

    public static boolean isPartnerAppLink(@Nullable String url) {
        boolean isAppLink = false;
        Uri uri = parseUri(url);
        // True only for an https URL on host partner-app.links.example whose first path segment
        // equals the fixed code string. An http URL or any other first segment gives false.
        if (!(uri == null || !URLUtil.isHttpsUrl(url) || !"partner-app.links.example".equals(uri.getHost()))) {
            List<String> segments = uri.getPathSegments();
            if (!(segments == null || segments.isEmpty() || !"E7Gk".equals(segments.get(0)))) {
                isAppLink = true;
            }
        }
        return isAppLink;
    }

    /**
     * host must be non-empty. A leading '[' marks a bracketed IPv6 literal. Otherwise a digit at both
     * ends is enough, so this is only a heuristic.
     */
    public static boolean looksLikeIpAddress(@NonNull String host) {
        char first = host.charAt(0);
        if (first == '[') {
            return true;
        }
        if (first >= '0' && first <= '9') {
            char last = host.charAt(host.length() - 1);
            if (last >= '0' && last <= '9') {
                return true;
            }
        }
        return false;
    }

    public static boolean isNewsfeedClipUrl(@Nullable String url) {
        return url != null && (url.startsWith("opera://newsfeed/clip") || url.startsWith("op-news://newsfeed/clip") || url.startsWith("opera://dashboard"));
    }

    public static boolean isNewsfeedSocialUrl(@Nullable String url) {
        // Social and user paths both count, under either the opera or the op-news scheme.
        return url != null && (url.startsWith("opera://newsfeed/social") || url.startsWith("op-news://newsfeed/social") || url.startsWith("opera://newsfeed/user") || url.startsWith("op-news://newsfeed/user"));
    }

    public static boolean isNewsfeedSquadUrl(@Nullable String url) {
        return url != null && (url.startsWith("opera://newsfeed/squad") || url.startsWith("op-news://newsfeed/squad"));
    }

    public static boolean isUiNewsUrl(String url) {
        return url != null && url.startsWith("operaui://news");
    }

    public static boolean isNewsfeedArticleUrl(@Nullable String url) {
        return url != null && (url.startsWith("opera://newsfeed/article") || url.startsWith("op-news://newsfeed/article"));
    }

    public static boolean isOfflineHtmlUrl(@Nullable String url) {
        // Matches the URIs that toLocalContentUri builds for offline HTML names.
        return url != null && url.startsWith("content://com.news.app.global.es.offlinehtml");
    }

    public static boolean looksLikeUrl(String input) {
        if (input == null || input.length() == 0) {
            return false;
        }
        if (input.startsWith("file://")) {
            return true;
        }
        if (input.startsWith("javascript:")) {
            return true;
        }
        // Checked before the pattern, so ".com" and "example.com." never pass.
        if (input.charAt(0) == '.' || input.charAt(input.length() - 1) == '.') {
            return false;
        }
        if (urlPattern.get().matcher(input).matches()) {
            return true;
        }
        int dots = 0;
        int colons = 0;
        int len = input.length();
        for (int i = 0; i < len; i++) {
            char c = input.charAt(i);
            // Any space rejects the input, whatever the counts.
            if (c == ' ') {
                return false;
            }
            if (c == '.') {
                dots++;
            } else if (c == ':') {
                colons++;
            }
        }
        if (dots == 0 && colons == 0) {
            return false;
        }
        // A single dot with no colon that parses as a double, such as "3.14", is taken as a
        // number, not a host.
        if (dots == 1 && colons == 0) {
            try {
                Double.parseDouble(input);
                return false;
            } catch (NumberFormatException e) {
            }
        }
        // Otherwise any dot passes, e.g. "foo.bar". With no dot, the earlier check guarantees at
        // least one colon, so "localhost:8080" passes.
        if (dots >= 1) {
            return true;
        }
        if (colons < 1) {
            return false;
        }
        return true;
    }

    public static String normalizeUrl(@NonNull String url) {
        String normalizedUrl = stripPrefix(url, new String[]{"http://www.", "http://", "www."});
        if (normalizedUrl.indexOf(47) < 0) {
            normalizedUrl = normalizedUrl.concat("/");
        }
        return decodeUrl(normalizedUrl);
    }

    public static String stripUserInfo(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int hostStart = 0;
        int schemeEnd = url.indexOf("://");
        if (schemeEnd >= 0) {
            hostStart = schemeEnd + 3;
        }
        int urlEnd = url.indexOf(47, hostStart);
        int fragmentStart = url.indexOf(35, hostStart);
        int queryStart = url.indexOf(63, hostStart);
        int endOfUrl = url.length();
        if (urlEnd >= 0) {
            endOfUrl = Math.min(urlEnd, endOfUrl);
        }
        if (fragmentStart >= 0) {
            endOfUrl = Math.min(fragmentStart, endOfUrl);
        }
        if (queryStart >= 0) {
            endOfUrl = Math.min(queryStart, endOfUrl);
        }
        int userInfoIndex = url.indexOf(64, hostStart);
        // Requiring userInfoIndex > hostStart leaves an '@' right at the host start untouched.
        if (userInfoIndex > hostStart && userInfoIndex < endOfUrl) {
            url = url.substring(0, hostStart) + url.substring(userInfoIndex + 1, url.length());
        }
        return url;
    }

    @Nullable
    public static Uri parseUri(@Nullable String url) {
        // Null input yields null instead of reaching Uri.parse.
        if (url == null) {
            return null;
        }
        return Uri.parse(url);
    }

    @NonNull
    public static void removeQueryParamsFromBuilder(@NonNull Uri.Builder builder, @NonNull Collection<String> blacklistedParams, boolean sortParams) {
        // A snapshot is built first because clearQuery wipes the builder's query before the values
        // are read back from it.
        Uri uri = builder.build();
        if (uri.isHierarchical()) {
            builder.clearQuery();
            // Each name appears once and keeps only its first value through getUriQueryParam.
            // Example: "?b=2&utm=x&b=3&a=1" with {utm} and sorting gives "?a=1&b=2". Opaque URIs
            // are left unchanged.
            ArrayList<String> newParamNames = new ArrayList<>(uri.getQueryParameterNames());
            newParamNames.removeAll(blacklistedParams);
            if (sortParams) {
                Collections.sort(newParamNames);
            }
            Iterator<String> paramIterator = newParamNames.iterator();
            while (paramIterator.hasNext()) {
                String paramName = paramIterator.next();
                builder.appendQueryParameter(paramName, getUriQueryParam(uri, paramName));
            }
        }
    }

    @NonNull
    public static String removeQueryParams(@NonNull String urlStr, @NonNull Collection<String> blacklistedParams, boolean sortParams) {
        // String form of removeQueryParamsFromBuilder. The result is rebuilt from the Uri, so
        // values are re-encoded.
        Uri.Builder builder = Uri.parse(urlStr).buildUpon();
        removeQueryParamsFromBuilder(builder, blacklistedParams, sortParams);
        return builder.build().toString();
    }

    public static String stripTrailingSlash(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int hostStart = 0;
        int firstColon = url.indexOf(58);
        if (firstColon != -1) {
            int firstSlash = url.indexOf(47);
            // A slash before the first colon means the colon is not a scheme separator (e.g.
            // "a/b:c"), so the scan starts at 0.
            if (firstSlash == -1 || firstSlash >= firstColon) {
                if (url.startsWith("://", firstColon)) {
                    hostStart = firstColon + 3;
                    if (url.startsWith("www.", hostStart)) {
                        hostStart = firstColon + 7;
                    }
                } else {
                    hostStart = firstColon + 1;
                }
            }
        }
        int rootSlash = url.indexOf(47, hostStart);
        int length = url.length();
        if (rootSlash == length - 1) {
            return url.substring(0, length - 1);
        }
        return url;
    }

    public static boolean startsWithKnownScheme(String url) {
        int length = schemes.length;
        for (int index = 0; index < length; index++) {
            String scheme = schemes[index];
            if (url.regionMatches(true, 0, scheme, 0, scheme.length())) {
                return true;
            }
        }
        return false;
    }

    public static String stripPrefix(String url, String[] candidatePrefixes) {
        int length = candidatePrefixes.length;
        int i = 0;
        while (i < length) {
            String prefix = candidatePrefixes[i];
            if (!url.startsWith(prefix)) {
                i++;
            } else {
                url = url.substring(prefix.length());
                i = length;
            }
        }
        return url;
    }

    // Maps a local file path to the content or file URI that serves it.
    public static String toLocalContentUri(@NonNull String fileName) {
        if (fileName.endsWith(".mht") || fileName.endsWith(".webarchivexml") || CompressedArchiveProvider.isCompressedArchiveName(fileName)) {
            return "content://com.news.app.global.es.compressedwebviewarchive" + fileName;
        } else if (OfflineHtmlProvider.isOfflineHtmlName(fileName)) {
            return "content://com.news.app.global.es.offlinehtml" + fileName;
        } else {
            return "file://" + fileName;
        }
    }

    @NonNull
    public static String mergeFragment(@NonNull String url, @NonNull String fragmentSource, @NonNull String fragmentTarget) {
        // The result is fragmentTarget without its fragment, plus the fragment of fragmentSource
        // when it has one. For url "a#x", source "b#y" and target "c#z", the result is "c#y". With
        // source "b", it is "c" when url has '#', and "c#z" unchanged when it does not.
        int fragmentSourceIndex = url.indexOf(35);
        int fragmentTargetIndex = fragmentSource.indexOf(35);
        int fragmentUrlIndex = fragmentTarget.indexOf(35);
        String baseUrl = fragmentUrlIndex == -1 ? fragmentTarget : fragmentTarget.substring(0, fragmentUrlIndex);
        if (fragmentTargetIndex == -1) {
            return fragmentSourceIndex == -1 ? fragmentTarget : baseUrl;
        }
        StringBuilder result = new StringBuilder(baseUrl);
        result.append(fragmentSource.substring(fragmentTargetIndex));
        return result.toString();
    }

    public static boolean isEmptyOrNetworkUrl(@Nullable String url) {
        return TextUtils.isEmpty(url) || URLUtil.isNetworkUrl(url);
    }

    @NonNull
    public static void appendQueryIfNotEmpty(@NonNull Uri.Builder builder, @NonNull String key, @Nullable String value) {
        // Null or empty values are skipped, so no "key=" pair is added.
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }

    public static boolean isSameUrl(@NonNull String url1, @NonNull String url2) {
        return normalizeUrl(url1).equals(normalizeUrl(url2));
    }

    /**
     * Null-safe equalsIgnoringFragment: two nulls are equal, a null never equals a URL.
     */
    public static boolean urlsEqual(@Nullable String urlFirst, @Nullable String urlSecond) {
        if (urlFirst == null || urlSecond == null) {
            return urlFirst == urlSecond;
        }
        return equalsIgnoringFragment(urlFirst, urlSecond);
    }

    public static boolean equalsIgnoringFragment(@NonNull String urlFirst, @NonNull String urlSecond) {
        // Compares only the text before each first '#'; a string without '#' is compared whole.
        // The length checks reject before any substring is built. Example: "a/b#x" equals "a/b"
        // and "a/b#y", but not "a/bc".
        boolean equal = true;
        int firstHash = urlFirst.indexOf(35);
        int secondHash = urlSecond.indexOf(35);
        if (firstHash == -1) {
            if (secondHash == -1) {
                return urlFirst.equals(urlSecond);
            }
            if (urlFirst.length() != secondHash || !urlFirst.equals(urlSecond.substring(0, secondHash))) {
                equal = false;
            }
            return equal;
        } else if (secondHash == -1) {
            if (firstHash != urlSecond.length() || !urlFirst.substring(0, firstHash).equals(urlSecond)) {
                equal = false;
            }
            return equal;
        } else {
            if (firstHash != secondHash || !urlFirst.substring(0, firstHash).equals(urlSecond.substring(0, secondHash))) {
                equal = false;
            }
            return equal;
        }
    }

    @NonNull
    public static String decodeUrl(@NonNull String url) {
        try {
            // URLDecoder also turns '+' into a space. A malformed escape such as "%zz" throws
            // IllegalArgumentException, and then the input is returned undecoded.
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }

    @NonNull
    public static String getLegalTermsUrl() {
        // Picks the terms URL by the language code of LocaleUtils.currentLocale, testing "fr" and
        // "de" before the fallback.
        String language = LocaleUtils.currentLocale.getLanguage();
        if ("fr".equals(language)) {
            return "https://legal.portal.example/terms";
        }
        if ("de".equals(language)) {
            return "https://legal.portal.example/terms";
        }
        return "https://legal.portal.example/terms";
    }
}
