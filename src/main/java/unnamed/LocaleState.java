package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.Set;

/**
 * The news editions on offer and the one chosen: the chosen edition (locale), how it was chosen,
 * the language the category names are shown in (translationLocale), and the editions whose lookup
 * is still pending or in use.
 */
public class LocaleState {
    @NonNull
    public final Map<AuthorizedDomainsConfig, LanguageInfo> languages;
    @NonNull
    public final Set<AuthorizedDomainsConfig> pending;
    @NonNull
    public final Set<AuthorizedDomainsConfig> active;
    @NonNull
    public final AuthorizedDomainsConfig locale;
    @NonNull
    public final LocaleSource source;
    @NonNull
    public final AuthorizedDomainsConfig translationLocale;

    public LocaleState(@NonNull Map<AuthorizedDomainsConfig, LanguageInfo> languages,
            @NonNull Set<AuthorizedDomainsConfig> pending, @NonNull Set<AuthorizedDomainsConfig> active,
            @NonNull AuthorizedDomainsConfig locale, @NonNull LocaleSource source,
            @NonNull AuthorizedDomainsConfig translationLocale) {
        this.languages = languages;
        this.pending = pending;
        this.active = active;
        this.locale = locale;
        this.source = source;
        this.translationLocale = translationLocale;
    }

    public LocaleState(@NonNull LocaleState other) {
        this(other.languages, other.pending, other.active, other.locale, other.source, other.translationLocale);
    }
}
