package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A news edition: a country and a language, such as ("us", "en"). Written as "country:language".
 */
public final class AuthorizedDomainsConfig {
    /** The international English edition, which the feed falls back to. */
    public static final AuthorizedDomainsConfig DEFAULT = new AuthorizedDomainsConfig("us", "en");
    public static final AuthorizedDomainsConfig FALLBACK = DEFAULT;
    /** Editions that are no local edition of their own (the international fallback): never recommended or preferred. */
    public static final java.util.Set<AuthorizedDomainsConfig> EXCLUDED = java.util.Collections.singleton(DEFAULT);
    /** The edition whose readers share through Messenger rather than WhatsApp (the US English one). */
    public static final AuthorizedDomainsConfig MESSENGER_LOCALE = DEFAULT;
    /** The English edition for India. */
    public static final AuthorizedDomainsConfig ENGLISH = new AuthorizedDomainsConfig("in", "en");
    /** The editions the app itself names besides the international default: a saved one of them is kept over the system's. */
    public static final java.util.Set<AuthorizedDomainsConfig> KNOWN_LANGUAGES = java.util.Collections.singleton(ENGLISH);
    /** Countries (lower-case codes) where the terms must be accepted before use: the European Economic Area. */
    public static final java.util.Set<String> TERMS_COUNTRIES = java.util.Collections.unmodifiableSet(new java.util.HashSet<>(
            java.util.Arrays.asList("at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie", "it",
                    "lv", "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se", "is", "li", "no")));
    /** Countries outside the EEA with the same terms duty. */
    public static final java.util.Set<String> TERMS_COUNTRIES_EXTRA = java.util.Collections.unmodifiableSet(
            new java.util.HashSet<>(java.util.Arrays.asList("gb", "ch")));

    @NonNull
    public final String country;
    @NonNull
    public final String language;

    public AuthorizedDomainsConfig(@NonNull String country, @NonNull String language) {
        this.country = country;
        this.language = language;
    }

    /** Reads "country:language"; throws IllegalArgumentException for any other form. */
    @NonNull
    public static AuthorizedDomainsConfig fromString(@NonNull String value) {
        int colon = value.indexOf(':');
        if (colon <= 0 || colon == value.length() - 1 || value.indexOf(':', colon + 1) >= 0) {
            throw new IllegalArgumentException("Not a country:language pair: " + value);
        }
        return new AuthorizedDomainsConfig(value.substring(0, colon), value.substring(colon + 1));
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AuthorizedDomainsConfig)) {
            return false;
        }
        AuthorizedDomainsConfig other = (AuthorizedDomainsConfig) o;
        return country.equals(other.country) && language.equals(other.language);
    }

    @Override
    public int hashCode() {
        return country.hashCode() * 31 + language.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return country + ":" + language;
    }
}
