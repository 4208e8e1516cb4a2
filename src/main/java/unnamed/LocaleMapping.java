package unnamed;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Turns a device locale into the country:language pairs the recommendations locales are keyed by.
 */
public final class LocaleMapping {
    private LocaleMapping() {
    }

    /** The locale's own country and language, lower case. */
    @NonNull
    public static AuthorizedDomainsConfig forLocale(@NonNull Locale locale) {
        return new AuthorizedDomainsConfig(locale.getCountry().toLowerCase(Locale.US), locale.getLanguage().toLowerCase(Locale.US));
    }

    /** The locale's language alone; the empty country matches any country that offers it. */
    @NonNull
    public static AuthorizedDomainsConfig forLanguage(@NonNull Locale locale) {
        return new AuthorizedDomainsConfig("", locale.getLanguage().toLowerCase(Locale.US));
    }
}
