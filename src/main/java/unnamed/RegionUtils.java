package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Locale;

/**
 * Checks on the country of the news edition: whether it is a known country at all, and whether
 * a feature that personalises content is on there (not in the countries whose terms must be
 * accepted first, the EEA, the UK and Switzerland).
 */
public final class RegionUtils {
    private RegionUtils() {
    }

    /** A known two-letter country code (any case). */
    public static boolean isSupported(@Nullable String country) {
        return !TextUtils.isEmpty(country)
                && Arrays.asList(Locale.getISOCountries()).contains(country.toUpperCase(Locale.ROOT));
    }

    public static boolean isEnabled(@Nullable String country) {
        if (country == null) {
            return false;
        }
        String code = country.toLowerCase(Locale.ROOT);
        return !AuthorizedDomainsConfig.TERMS_COUNTRIES.contains(code)
                && !AuthorizedDomainsConfig.TERMS_COUNTRIES_EXTRA.contains(code);
    }
}
