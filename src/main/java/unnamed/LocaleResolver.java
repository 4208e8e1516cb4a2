package unnamed;

import java.util.Locale;
import java.util.Set;

/**
 * Picks, from the locales a server offers, the one closest to the device locale: the same country
 * and language first, then the same language, then the same country, then the default.
 */
public final class LocaleResolver {
    public final Set<AuthorizedDomainsConfig> offered;

    public LocaleResolver(Set<AuthorizedDomainsConfig> offered) {
        this.offered = offered;
    }

    /**
     * The offered locale equal to the candidate; a candidate without a country matches the first
     * offered locale of its language. Null when nothing matches.
     */
    public AuthorizedDomainsConfig resolve(AuthorizedDomainsConfig candidate) {
        for (AuthorizedDomainsConfig offeredLocale : offered) {
            if (candidate.country.isEmpty() ? candidate.language.equals(offeredLocale.language) : candidate.equals(offeredLocale)) {
                return offeredLocale;
            }
        }
        return null;
    }

    public AuthorizedDomainsConfig resolve() {
        Locale system = Locale.getDefault();
        String country = system.getCountry().toLowerCase(Locale.US);
        String language = system.getLanguage().toLowerCase(Locale.US);
        AuthorizedDomainsConfig sameLanguage = null;
        AuthorizedDomainsConfig sameCountry = null;
        for (AuthorizedDomainsConfig candidate : offered) {
            boolean lang = language.equalsIgnoreCase(candidate.language);
            boolean ctry = country.equalsIgnoreCase(candidate.country);
            if (lang && ctry) {
                return candidate;
            }
            if (lang && sameLanguage == null) {
                sameLanguage = candidate;
            } else if (ctry && sameCountry == null) {
                sameCountry = candidate;
            }
        }
        if (sameLanguage != null) {
            return sameLanguage;
        }
        if (sameCountry != null) {
            return sameCountry;
        }
        if (offered.isEmpty() || offered.contains(AuthorizedDomainsConfig.DEFAULT)) {
            return AuthorizedDomainsConfig.DEFAULT;
        }
        return offered.iterator().next();
    }
}
