/*
 * Static table of news feed regions, each pairing a country code with its languages, plus the
 * rules that turn a region and a country/language config into primary and fallback feed URLs.
 * getAllRegions builds a fresh list on every call, and getLanguagesFor scans that list in order.
 * Region2 offers two matchers, one by country alone using the first language and one by country
 * and language, and both delegate to buildUrls. TieredRegion derives its host from its tier, while
 * UsRegion and UsFallbackRegion return fixed US URLs. The fallback, placed last, matches any
 * config by country.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class NewsRegistry
{
    @NonNull
    public static List<Region2> getAllRegions()
    {
        // Order matters to any scan that stops at the first hit: "us" appears first as a tier-3
        // Spanish entry, then as UsRegion and UsFallbackRegion. Arrays.asList returns a fixed-size
        // list, so add or remove throws UnsupportedOperationException.
        return Arrays.asList(
                new TieredRegion(1, "id", "id"),
                new TieredRegion(2, "in", Arrays.asList("en", "hi", "bn", "te", "mr", "ta",
                                                        "ur", "kn", "ml", "gu")),
                new TieredRegion(2, "bd", "bn"),
                new TieredRegion(2, "pk", "ur"),
                new TieredRegion(3, "fr", "fr"),
                new TieredRegion(3, "de", "de"),
                new TieredRegion(3, "gb", "en"),
                new TieredRegion(3, "es", "es"),
                new TieredRegion(3, "it", "it"),
                new TieredRegion(3, "pl", "pl"),
                new TieredRegion(3, "ie", "en"),
                new TieredRegion(3, "ae", "ar"),
                new TieredRegion(3, "bh", "ar"),
                new TieredRegion(3, "kw", "ar"),
                new TieredRegion(3, "om", "ar"),
                new TieredRegion(3, "qa", "ar"),
                new TieredRegion(3, "iq", "ar"),
                new TieredRegion(3, "sa", "ar"),
                new TieredRegion(3, "tr", "tr"),
                new TieredRegion(3, "za", Arrays.asList("en", "af")),
                new TieredRegion(3, "ng", Arrays.asList("en", "ha")),
                new TieredRegion(3, "tz", Arrays.asList("sw", "en")),
                new TieredRegion(3, "gh", "en"),
                new TieredRegion(3, "ke", Arrays.asList("en", "sw")),
                new TieredRegion(3, "ru", "ru"),
                new TieredRegion(3, "ua", "ru"),
                new TieredRegion(3, "by", "ru"),
                new TieredRegion(3, "zm", "en"),
                new TieredRegion(3, "ug", Arrays.asList("sw", "en")),
                new TieredRegion(3, "zw", "en"),
                new TieredRegion(3, "mw", "en"),
                new TieredRegion(3, "ss", "en"),
                new TieredRegion(3, "cm", Arrays.asList("fr", "en")),
                new TieredRegion(3, "cd", Arrays.asList("fr", "sw")),
                new TieredRegion(3, "bj", "fr"),
                new TieredRegion(3, "bf", "fr"),
                new TieredRegion(3, "gn", "fr"),
                new TieredRegion(3, "sn", "fr"),
                new TieredRegion(3, "ml", "fr"),
                new TieredRegion(3, "ne", "fr"),
                new TieredRegion(3, "rw", Arrays.asList("fr", "sw")),
                new TieredRegion(3, "ci", "fr"),
                new TieredRegion(3, "bi", "fr"),
                new TieredRegion(3, "mg", "fr"),
                new TieredRegion(3, "td", "fr"),
                new TieredRegion(3, "cv", "pt"),
                new TieredRegion(3, "st", "pt"),
                new TieredRegion(3, "ao", "pt"),
                new TieredRegion(3, "mz", "pt"),
                new TieredRegion(3, "gw", "pt"),
                new TieredRegion(3, "eg", "ar"),
                new TieredRegion(3, "dz", Arrays.asList("ar", "fr")),
                new TieredRegion(3, "ma", Arrays.asList("ar", "fr")),
                new TieredRegion(3, "tn", Arrays.asList("ar", "fr")),
                new TieredRegion(3, "ly", "ar"),
                new TieredRegion(3, "sd", "ar"),
                new TieredRegion(3, "so", "ar"),
                new TieredRegion(3, "mr", "ar"),
                new TieredRegion(3, "dj", "ar"),
                new TieredRegion(3, "et", Arrays.asList("am", "en")),
                new TieredRegion(3, "lr", "en"),
                new TieredRegion(3, "sl", "en"),
                new TieredRegion(3, "tg", "fr"),
                new TieredRegion(3, "cg", "fr"),
                new TieredRegion(3, "ga", "fr"),
                new TieredRegion(3, "br", "pt"),
                new TieredRegion(3, "mx", "es"),
                new TieredRegion(3, "ar", "es"),
                new TieredRegion(3, "co", "es"),
                new TieredRegion(3, "cl", "es"),
                new TieredRegion(3, "pe", "es"),
                new TieredRegion(3, "us", "es"),
                new TieredRegion(3, "ca", Arrays.asList("en", "fr")),
                new UsRegion(),
                new UsFallbackRegion());
    }

    @Nullable
    public static ArrayList getLanguagesFor(@NonNull String country)
    {
        // Takes the first region whose code equals country exactly and case-sensitively, so "us"
        // hits the tier-3 entry and yields [es], "in" yields its ten languages, and an unknown
        // code returns null.
        for (Region2 region: getAllRegions()) {
            if (region.code.equals(country)) {
                // The copy lets callers modify the result without touching the region's own list,
                // which for single-language regions is immutable.
                return new ArrayList<>(region.languages);
            }
        }
        return null;
    }

    /**
     * Pairs a country code with its languages in preference order; languages must not be empty,
     * because matchCountry reads index 0.
     */
    public static abstract class Region2
    {
        @NonNull
        public final String code;
        @NonNull
        public final List<String> languages;

        public Region2(@NonNull String code, @NonNull List<String> languages)
        {
            this.code = code;
            this.languages = languages;
        }

        public abstract RegionUrls buildUrls(@NonNull String language);

        @Nullable
        public RegionUrls matchCountry(@NonNull AuthorizedDomainsConfig authorizedDomains)
        {
            // Country-only match: the region's first language selects the URLs, so a "za" config
            // gets en.
            if (code.equals(authorizedDomains.country)) {
                return buildUrls(languages.get(0));
            }
            return null;
        }

        @Nullable
        public RegionUrls matchLanguage(@NonNull AuthorizedDomainsConfig authorizedDomains)
        {
            // Country and language must both match, so "ca" with "fr" builds fr URLs, while "ca"
            // with "de" returns null.
            if (code.equals(authorizedDomains.country)
                && languages.contains(authorizedDomains.language)) {
                return buildUrls(authorizedDomains.language);
            }
            return null;
        }

        public interface RegionUrls
        {
            @NonNull
            String getPrimaryUrl();

            @NonNull
            String getFallbackUrl();
        }
    }

    public static final class TieredRegion extends Region2
    {
        /**
         * Single-language form, which wraps the language in an immutable one-element list.
         */
        public TieredRegion(@NonNull int tier, @NonNull String code, @NonNull String language)
        {
            this(tier, code, Collections.singletonList(language));
        }

        public TieredRegion(@NonNull int tier, @NonNull String code, @NonNull List languages)
        {
            super(code, languages);
            this.tier = tier;
        }

        @NonNull
        public final int tier;

        @Override
        public final RegionUrls buildUrls(@NonNull String language)
        {
            // The anonymous object captures tier, code and the chosen language, and both getters
            // rebuild their string on each call.
            return new RegionUrls()
            {
                @NonNull
                @Override
                public final String getPrimaryUrl()
                {
                    return StringConcat.concat(
                            StringConcat.concat("https://news-", RegionTier.regionCode(tier), ".mobile-feed.example/",
                                             code, "/"),
                            language, "/");
                }

                @NonNull
                @Override
                public final String getFallbackUrl()
                {
                    // The fallback uses plain http and leaves out the country and language path,
                    // so it depends only on the tier.
                    return StringConcat.concat("http://news-", RegionTier.regionCode(tier), ".mobile-feed.example/");
                }
            };
        }
    }

    public static class UsRegion extends Region2
    {
        public UsRegion()
        {
            // Fixed to English; buildUrls ignores its language argument and returns a new
            // UsRegionUrls each time.
            super("us", Collections.singletonList("en"));
        }

        @Override
        public final RegionUrls buildUrls(@NonNull String language)
        {
            return new UsRegionUrls();
        }
    }

    /** US region whose country match always succeeds and whose language match never does. */
    public static final class UsFallbackRegion extends UsRegion
    {
        public UsFallbackRegion()
        {
            super();
        }

        @Nullable
        @Override
        public final RegionUrls matchCountry(@NonNull AuthorizedDomainsConfig authorizedDomains)
        {
            // The config is not read at all, and languages.get(0) is the "en" set by UsRegion.
            return buildUrls(languages.get(0));
        }

        @Nullable
        @Override
        public final RegionUrls matchLanguage(@NonNull AuthorizedDomainsConfig authorizedDomains)
        {
            return null;
        }
    }
}
