/*
 * Decides whether a URL is an ad or paid-traffic click, using small wildcard matchers. For web
 * view navigations, isAdNavigation accepts only user-initiated main-frame GETs whose host matches
 * a '*' pattern from blockedHosts (or the default affiliate domains) and for which AppLinkUtils
 * reports an external handler; handle then opens the link through ExternalApps. isPaidClickUrl
 * first tests a URI against known ad-server click paths over https. It then tests click ids and
 * the lowercased utm_source, utm_medium and utm_campaign values against '%' patterns and the term
 * sets. Patterns become UrlMatcher objects held in two shared LRU caches, one per wildcard
 * character, and each cached matcher also remembers its last few results.
 */
package com.opera.android.browser;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.LruCache;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import unnamed.AdConfigLoader;
import unnamed.AppLinkUtils;
import unnamed.AdConfigHostsTask;
import unnamed.ExternalApps;
import unnamed.NewsUrlUtils;
import unnamed.PolicyHolder;
import unnamed.ThreadUtils;

public final class AdUrlMatcher {

    /**
     * Returned by MatcherCache.create for every pattern it cannot express, such as "", "%%" or
     * "a%b", so those patterns never match anything.
     */
    @NonNull
    public static final UrlMatcher NONE_MATCHER = new UrlMatcher("none match") {
        @Override
        public boolean matches(@NonNull String url) {
            return false;
        }
    };
    /**
     * Stands for a pattern that is only the wildcard, e.g. "%" or "*"; create wraps it in a
     * CachingMatcher like any other matcher.
     */
    @NonNull
    public static final UrlMatcher ANY_MATCHER = new UrlMatcher("any") {
        @Override
        public boolean matches(@NonNull String url) {
            return true;
        }
    };

    /**
     * Shared by all callers and trimmed by CacheTrimListener: percentMatchers serves matchesAny
     * for the utm patterns, starMatchers serves isBlockedHost for host patterns.
     */
    @NonNull public static final MatcherCache percentMatchers = new MatcherCache('%');
    @NonNull public static final MatcherCache starMatchers = new MatcherCache('*');

    /**
     * Host patterns from the ad config's app-link domains (set by AdConfigHostsTask); null until a config supplies them, and then the defaults
     * in AdConfigLoader.AFFILIATE_DOMAINS no longer apply.
     */
    @Nullable public static volatile Collection<String> blockedHosts;

    /**
     * Checked by exact membership against the lowercased utm_source value in isPaidClickUrl, not
     * against URL hosts; the raw HashSet lets contains take any String.
     */
    @NonNull
    public static final HashSet SOCIAL_HOSTS = new HashSet(Arrays.asList("blogcatalog", "cotweet",
            "delicious", "digg", "facebook", "fark", "fb", "flickr", "friendfeed", "google",
            "google+", "hackernews", "hootsuite", "ig", "igshopping", "instagram", "knol",
            "linkedin", "links.hubspot.com", "livejournal", "meebo", "metacafe", "mixx",
            "mybloglog", "myspace", "ning", "orkut", "pinterest", "plurk", "propeller", "quora",
            "reddit", "seesmic", "slashdot", "slide", "slideshare", "snapchat", "sphinn",
            "squidoo", "stumbleupon", "technorati", "tiktok", "tip'd", "triiibes", "tumblr",
            "tw", "twitch", "twitter", "vimeo", "whatsapp", "wikipedia", "x", "xing", "youtube"));

    /** Terms for paid search ontology. */
    @NonNull
    public static final HashSet PAID_SEARCH_TERMS = new HashSet(Arrays.asList("paidsearch",
            "paid-search", "paid search", "ppc", "cpc", "ads", "cpv", "cpa", "cpp"));

    /** Terms for display ontology. */
    @NonNull
    public static final HashSet DISPLAY_TERMS = new HashSet(Arrays.asList("visual-ad", "display",
            "cpm", "banner", "programmatic", "remarketing", "retargeting", "retargeting-ad",
            "display_ads", "ppc", "cpc", "ads", "cpv", "cpa", "cpp"));

    /** Terms for video ontology. */
    @NonNull
    public static final HashSet VIDEO_TERMS = new HashSet(Arrays.asList("video", "youtube", "ppc",
            "cpc", "ads", "cpv", "cpa", "cpp"));

    static {
        // Runs through ThreadUtils.runOnMainThread when the class is first initialized;
        // isBlockedHost can be called before blockedHosts is filled and then works from the
        // defaults.
        ThreadUtils.runOnMainThread(new AdConfigHostsTask());
    }

    /**
     * Whether the utm source and medium indicate paid display traffic.
     */
    public static boolean isPaidTraffic(@NonNull String source,
                               @NonNull String medium,
                               boolean strict) {
        // Because && binds tighter than ||, the source side reads (!strict && source not empty) ||
        // source matches a listed display network. The medium must then be a DISPLAY_TERMS entry
        // or start or end with "paid" or "ads". Example: source "criteo_eu", medium "cpm", strict
        // true: "criteo%" is a prefix match on "criteo" and "cpm" is in DISPLAY_TERMS, so true.
        // Patterns without a wildcard, such as "gdn", need an exact match.
        return (!strict && !source.isEmpty() ||
                matchesAny(source,
                        "6sense%", "adroll%", "dribbble%", "dv360", "gdn", "orixa%", "stackadapt%",
                        "outbrain%", "criteo%", "%criteo", "dbm", "taboola%"))
                && (DISPLAY_TERMS.contains(medium) ||
                matchesAny(medium, "%paid", "paid%", "%ads", "ads%"));
    }

    /**
     * An empty input never matches, so missing utm values drop out here. Each pattern is fetched
     * from, or built into, percentMatchers with '%' as wildcard, and the first match returns true;
     * e.g. "google_ads" against "google%" hits PrefixMatcher("google").
     */
    public static boolean matchesAny(@NonNull String s, @NonNull String... patterns) {
        if (s.isEmpty()) return false;
        for (String pattern : patterns) {
            UrlMatcher matcher = percentMatchers.get(pattern);
            if (matcher.matches(s)) return true;
        }
        return false;
    }

    /**
     * The cheap request checks come first, so isBlockedHost and its external-handler query run
     * only for top-level, gesture-driven GET navigations.
     */
    public static boolean isAdNavigation(@NonNull WebView webView, @NonNull WebResourceRequest request) {
        return request.isForMainFrame()
                && request.hasGesture()
                && "GET".equals(request.getMethod())
                && isBlockedHost(webView, request.getUrl());
    }

    /**
     * Opens an affiliate-ad navigation (see isAdNavigation) in the app that handles its link.
     * Returns true when it was opened there, so the web view should not load it.
     */
    public static boolean handle(@NonNull WebView webView, @NonNull WebResourceRequest request) {
        // Short-circuiting means openAppLink is attempted only for requests isAdNavigation
        // accepts, and its result becomes the return value.
        return isAdNavigation(webView, request) && ExternalApps.openAppLink(webView.getContext(), request.getUrl());
    }

    public static boolean isBlockedHost(@NonNull WebView webView, @NonNull Uri url) {
        // Only http and https URLs with a non-empty host are considered; anything else gives
        // false.
        if (URLUtil.isNetworkUrl(url.toString())) {
            String host = url.getHost();
            if (!TextUtils.isEmpty(host)) {
                // The volatile field is read once, so a concurrent update cannot swap the set
                // halfway through. The local name shadows the field, and the HashSet drops
                // duplicate patterns.
                Collection<String> configured = blockedHosts;
                HashSet<String> blockedHosts = new HashSet<String>(configured != null ?
                        configured : AdConfigLoader.AFFILIATE_DOMAINS);
                for (String domain : blockedHosts) {
                    // Patterns use '*' as wildcard, so "*.example.com" becomes
                    // SuffixMatcher(".example.com"): it matches "shop.example.com" but not
                    // "example.com". The first matching pattern decides the result, and no later
                    // pattern is tried.
                    UrlMatcher matcher = starMatchers.get(domain);
                    if (matcher.matches(host)) {
                        return AppLinkUtils.hasExternalHandler(webView.getContext(), url);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks run in a fixed order, and the first rule that fires returns true. canUseExternalApp
     * makes every http or https URL count. adUrlOk accepts a DoubleClick adurl target without
     * scanning it and relaxes the strict flag passed to isPaidTraffic near the end.
     */
    public static boolean isPaidClickUrl(@NonNull Uri uri, boolean adUrlOk, boolean canUseExternalApp) {
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) return false;

        String url = uri.toString();
        if (canUseExternalApp && URLUtil.isNetworkUrl(url)) {
            return true;
        }

        // Ad-server click paths are recognised only on https URLs.
        if (URLUtil.isHttpsUrl(url)) {
            // Click redirects of the ad.doubleclick.net ad server
            if ("ad.doubleclick.net".equals(host)) {
                // Three path shapes count: last segment "click", last segment starting with
                // "clk;", or a "clk" segment that is not the last; e.g. /ddm/clk/123 gives [ddm,
                // clk, 123] and matches.
                String lastPath = uri.getLastPathSegment();
                if ("click".equals(lastPath)) {
                    return true;
                }
                if (lastPath != null && lastPath.startsWith("clk;")) {
                    return true;
                }
                List<String> pathSegments = uri.getPathSegments();
                if (pathSegments != null && pathSegments.contains("clk") && !"clk".equals(lastPath)) {
                    return true;
                }
            }

            if (host.endsWith(".g.doubleclick.net") || PolicyHolder.matchesDomain(host, "googleadservices.com")) {
                String lastPath = uri.getLastPathSegment();
                if ("aclk".equals(lastPath) || "click".equals(lastPath)) {
                    return true;
                }
            }

            if (PolicyHolder.matchesDomain(host, "doubleclick.net")) {
                // The target is scanned recursively with adUrlOk false, so a nested DoubleClick
                // adurl is scanned again rather than accepted, and recursion depth follows how
                // deeply adurl values nest. canUseExternalApp is always false by here, since a
                // true value already returned at the network-URL check above.
                String target = NewsUrlUtils.getUriQueryParam(uri, "adurl");
                if (URLUtil.isNetworkUrl(target)) {
                    if (adUrlOk) {
                        return true;
                    }
                    // Scan the url given in the adurl parameter
                    if (isPaidClickUrl(Uri.parse(target), false, canUseExternalApp)) {
                        return true;
                    }
                }
            }

            // Taboola click
            if ("trc.taboola.com".equals(host) && "click".equals(uri.getLastPathSegment())) {
                return true;
            }

            // Outbrain click
            if ("paid.outbrain.com".equals(host)) {
                return true;
            }

            // Criteo click
            if (PolicyHolder.matchesDomain(host, "criteo.com") && "/delivery/ck.php".equals(uri.getPath())) {
                return true;
            }
        }

        // Click-id and utm rules apply to both http and https URLs.
        if (URLUtil.isNetworkUrl(url)) {
            // Google click id: a base64 value is taken as paid traffic
            String gclid = NewsUrlUtils.getUriQueryParam(uri, "gclid");
            // Base64.decode throws IllegalArgumentException on malformed input, which the
            // RuntimeException catch takes. Any gclid that decodes as URL-safe base64 without
            // padding or wrapping counts as paid. Otherwise only a gclsrc of "3p.ds", "aw.ds",
            // "ds" or an empty value counts, and a null gclsrc falls through to the utm rules.
            if (!TextUtils.isEmpty(gclid)) {
                try {
                    Base64.decode(gclid,
                                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                    return true;
                } catch (RuntimeException ignored) {
                    // Not base64, fall back to the click source
                    String gclsrc = NewsUrlUtils.getUriQueryParam(uri, "gclsrc");
                    if (gclsrc != null) {
                        switch (gclsrc) {
                            case "3p.ds":
                            case "aw.ds":
                            case "ds":
                            case "":
                                return true;
                        }
                    }
                }
            }

            // Missing parameters become "", and values are lowercased with Locale.US so the
            // lowercase patterns compare the same under every default locale.
            String utmSource = NewsUrlUtils.getUriQueryParam(uri, "utm_source");
            String source = (utmSource == null ? "" : utmSource).toLowerCase(Locale.US);
            String utmMedium = NewsUrlUtils.getUriQueryParam(uri, "utm_medium");
            String medium = (utmMedium == null ? "" : utmMedium).toLowerCase(Locale.US);
            String utmCampaign = NewsUrlUtils.getUriQueryParam(uri, "utm_campaign");
            String term = (utmCampaign == null ? "" : utmCampaign).toLowerCase(Locale.US);
            // True only when source, medium and campaign are all present and non-empty; several
            // rules below need all three.
            boolean hasUtmParams = !source.isEmpty() && !medium.isEmpty() && !term.isEmpty();

            // DoubleClick Campaign Manager click id
            String dclid = NewsUrlUtils.getUriQueryParam(uri, "dclid");
            // A dclid counts when it starts with the literal "%edclid", when all utm parameters
            // are present and isPaidTraffic accepts them leniently, or when it decodes as base64.
            // Otherwise the utm rules below still run.
            if (!TextUtils.isEmpty(dclid)) {
                if (dclid.startsWith("%edclid")) {
                    return true;
                }

                if (hasUtmParams && isPaidTraffic(source, medium, false)) {
                    return true;
                }

                try {
                    Base64.decode(dclid,
                                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                    return true;
                } catch (RuntimeException ignored) {
                    // Not base64, continue with the utm rules
                }
            }

            // Wildcard-enclosed forms become ContainsMatcher, while "paid social" has no '%' and
            // needs the whole value to equal it.
            if (matchesAny(source, "%paidsocial%", "%paid-social%", "paid social") ||
                    matchesAny(medium, "%paidsocial%", "%paid-social%", "paid social")) {
                return true;
            }

            if (matchesAny(medium, "%paidsearch%", "%paid-search%", "paid search")) {
                return true;
            }

            // "adword", "ppc" and "cpc" carry no wildcard, so they require source, medium or
            // campaign to equal one of them exactly.
            if (hasUtmParams && (matchesAny(source, "adword", "ppc", "cpc") ||
                    matchesAny(medium, "adword", "ppc", "cpc") ||
                    matchesAny(term, "adword", "ppc", "cpc"))) {
                return true;
            }

            if (hasUtmParams && medium.equals("dsp")) {
                return true;
            }

            // Example: utm_source=facebook_ads, utm_medium=paid_social: the medium contains "paid"
            // and the source matches "facebook%", so true.
            if (matchesAny(medium, "%paid%", "%ppc%", "%cpc%") &&
                    (SOCIAL_HOSTS.contains(source) ||
                            matchesAny(source, "facebook%", "facebook_ad%", "instagram%",
                                    "linkedin%", "pinterest%", "quora%", "reddit%", "tiktok%",
                                    "twitter%", "wechat%", "xing%"))) {
                return true;
            }

            // Example: utm_source=bing, utm_medium=cpc with no campaign: the earlier rules miss
            // it, but "bing%" matches and "cpc" is in PAID_SEARCH_TERMS.
            if (matchesAny(source, "adwords%", "bing%", "google%", "naver%", "yahoo%") &&
                    (PAID_SEARCH_TERMS.contains(medium) ||
                            matchesAny(medium, "%paid", "paid%", "%ads", "ads%"))) {
                return true;
            }

            // Strict unless all utm parameters exist and adUrlOk is true. Example: source
            // "newsletter", medium "banner", campaign "spring" with adUrlOk true passes, since any
            // non-empty source qualifies. With adUrlOk false, the source must match a listed
            // network.
            if (isPaidTraffic(source, medium, !hasUtmParams || !adUrlOk)) {
                return true;
            }

            if (matchesAny(source, "youtube%")) {
                if (VIDEO_TERMS.contains(medium) ||
                        matchesAny(medium, "%paid", "paid%", "%ads", "ads%")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Maps pattern strings to UrlMatcher objects and keeps at most 100 of them. LruCache.get calls
     * create on a miss and stores what it returns, so a pattern is parsed again only after
     * eviction.
     */
    public static final class MatcherCache extends LruCache<String, UrlMatcher> {
        public final char wildcard;

        public MatcherCache(char wildcard) {
            super(100);
            this.wildcard = wildcard;
        }

        @NonNull
        @Override
        public UrlMatcher create(@NonNull String pattern) {
            UrlMatcher matcher = null;
            // Only a wildcard at the start, at the end or at both ends is understood. With '%':
            // "abc" is exact, "%abc" is suffix "abc", "abc%" is prefix "abc", "%abc%" is contains
            // "abc", "%" is any. "", "%%", "a%b", "%a%b" and "ab%c%" leave matcher null.
            int len = pattern.length();
            if (len != 0) {
                int index = pattern.indexOf(wildcard);
                if (index == -1) {
                    matcher = new ExactMatcher(pattern);
                } else if (index == 0) { // wildcard at start
                    if (len == 1) {
                        matcher = ANY_MATCHER; // A lone wildcard matches anything
                    } else {
                        int index2 = pattern.indexOf(wildcard, 1);
                        if (index2 == -1) {
                            matcher = new SuffixMatcher(pattern.substring(1)); // Match after wildcard
                        } else if (index2 == len - 1) { // Another wildcard at end
                            if (len > 2) {
                                matcher = new ContainsMatcher(pattern.substring(1, len - 1)); // Match in-between wildcards
                            }
                        }
                    }
                } else if (index == len - 1) { // wildcard at end
                    matcher = new PrefixMatcher(pattern.substring(0, len - 1)); // Match before wildcard
                }
            }
            // NONE_MATCHER is returned unwrapped; every other result, ANY_MATCHER included, is
            // wrapped in a CachingMatcher.
            return matcher == null || matcher == NONE_MATCHER ? NONE_MATCHER : new CachingMatcher(matcher);
        }
    }

    public abstract static class UrlMatcher {
        /**
         * For built matchers, the literal text left after the wildcards are stripped; for the two
         * constants, a label.
         */
        @NonNull public final String pattern;

        public UrlMatcher(@NonNull String pattern) {
            this.pattern = pattern;
        }

        public abstract boolean matches(@NonNull String url);
    }

    public static final class ExactMatcher extends UrlMatcher {
        public ExactMatcher(String pattern) {
            super(pattern);
        }

        @Override
        public boolean matches(@NonNull String url) {
            return url.equals(pattern);
        }
    }

    public static final class PrefixMatcher extends UrlMatcher {
        public PrefixMatcher(String pattern) {
            super(pattern);
        }

        @Override
        public boolean matches(@NonNull String url) {
            return url.startsWith(pattern);
        }
    }

    public static final class SuffixMatcher extends UrlMatcher {
        public SuffixMatcher(String pattern) {
            super(pattern);
        }

        @Override
        public boolean matches(@NonNull String url) {
            return url.endsWith(pattern);
        }
    }

    public static final class ContainsMatcher extends UrlMatcher {
        public ContainsMatcher(String pattern) {
            super(pattern);
        }

        @Override
        public boolean matches(@NonNull String url) {
            return url.contains(pattern);
        }
    }

    /**
     * Memoizes the wrapped matcher's answer for the last three inputs. LruCache calls are
     * synchronized one by one, but get and put are separate, so two threads missing at once both
     * compute the result and both store it.
     */
    public static final class CachingMatcher extends UrlMatcher {
        @NonNull public final LruCache<String, Boolean> cache = new LruCache<>(3);
        @NonNull public final UrlMatcher matcher;

        public CachingMatcher(@NonNull UrlMatcher matcher) {
            super(matcher.pattern);
            this.matcher = matcher;
        }

        @Override
        public boolean matches(@NonNull String url) {
            Boolean b = cache.get(url);
            if (b == null) {
                b = matcher.matches(url);
                cache.put(url, b);
            }
            return b;
        }
    }
}
