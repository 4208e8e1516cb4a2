/*
 * Orders and names the languages of a map of language keys to their info. One constructor takes
 * the map and current locale from a LocaleState. The other takes a lookup map, optionally
 * filtered, with the default language as current and an optional preferred selection.
 * getOrderedLanguages moves the chosen language and every entry with its country code to the
 * front. getDisplayName builds a country name and adds the language name when that country code
 * appears more than once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.settings.SettingsManager;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LanguageList {
    @NonNull
    public final Context context;
    @NonNull
    public final Map<AuthorizedDomainsConfig, LanguageInfo> languageMap;
    @Nullable
    public final AuthorizedDomainsConfig preferredLanguage;
    /**
     * Set to true only by the lookup constructor. getOrderedLanguages considers preferredLanguage
     * only while this is true.
     */
    public boolean hasCurrentLanguage;
    @NonNull
    public AuthorizedDomainsConfig currentLanguage;
    /**
     * Built lazily from the map's keys, then reordered in place and returned on each
     * getOrderedLanguages call. Callers hold this same list and see later reorders.
     */
    @Nullable
    public ArrayList orderedLanguages;
    /**
     * Country codes that belong to more than one language, computed on the first getDisplayName
     * call and reused after that.
     */
    @Nullable
    public LinkedHashSet selectedLanguages;

    public LanguageList(@NonNull Context context, @NonNull LocaleState styleUpdate) {
        this.context = context;
        this.languageMap = styleUpdate.languages;
        this.currentLanguage = styleUpdate.locale;
        this.preferredLanguage = null;
    }

    @NonNull
    public static LinkedHashSet findDuplicateNames(@NonNull Map map) {
        // A code is recorded when it is met a second time. Keys with countries A, B, A, A give
        // {A}.
        LinkedHashSet duplicates = new LinkedHashSet<>();
        HashSet seenCodes = new HashSet<>();
        for (AuthorizedDomainsConfig language : (Set<AuthorizedDomainsConfig>) map.keySet()) {
            String code = language.country;
            if (!seenCodes.add(code)) {
                duplicates.add(code);
            }
        }
        return duplicates;
    }

    @NonNull
    public final List<AuthorizedDomainsConfig> getOrderedLanguages() {
        if (this.orderedLanguages == null) {
            this.orderedLanguages = new ArrayList<>(this.languageMap.keySet());
        }
        AuthorizedDomainsConfig language = this.preferredLanguage;
        // The preferred language is skipped when it is null, when hasCurrentLanguage is false,
        // when it equals the current language, or when the list lacks it. The current language is
        // used instead.
        if (language == null || !this.hasCurrentLanguage || language.equals(this.currentLanguage) || !this.orderedLanguages.contains(language)) {
            language = this.currentLanguage;
        }
        String code;
        if (this.orderedLanguages.contains(language)) {
            code = language.country;
        } else {
            SettingsManager manager = AppSettings.getSettingsManager();
            AuthorizedDomainsConfig selected = manager.getRecommendationsLocale();
            if (manager.useDeviceRegion() && selected == null) {
                code = DeviceInfo.getSimCountry();
            } else if (selected != null) {
                code = selected.country;
            } else {
                code = null;
            }
        }
        // A null or empty code leaves the order unchanged.
        if (!TextUtils.isEmpty(code)) {
            // Move the chosen language and all entries sharing its code to the front
            AbstractCollection collection = new LinkedHashSet<>();
            if (this.orderedLanguages.contains(language)) {
                collection.add(language);
            }
            ArrayList languages = this.orderedLanguages;
            ArrayList matching = new ArrayList<>();
            for (Object next : languages) {
                if (((AuthorizedDomainsConfig) next).country.equals(code)) {
                    matching.add(next);
                }
            }
            collection.addAll(matching);
            this.orderedLanguages.removeAll(collection);
            this.orderedLanguages.addAll(0, collection);
        }
        return this.orderedLanguages;
    }

    @NonNull
    public final String getDisplayName(@NonNull AuthorizedDomainsConfig language) {
        if (this.selectedLanguages == null) {
            this.selectedLanguages = findDuplicateNames(this.languageMap);
        }
        LanguageInfo languageInfo = this.languageMap.get(language);
        // A language missing from the map gets an empty name.
        if (languageInfo == null) {
            return "";
        }
        String languageCode = language.language;
        String name = LocaleNames.getCountryName(language.country, languageCode);
        // When LocaleNames gives no country name, the name comes from the info's string resource.
        if (TextUtils.isEmpty(name)) {
            name = this.context.getString(languageInfo.nameRes);
        }
        // For a country code shared by several entries, " - " and the language name are appended,
        // with the language name taken from the string resource when LocaleNames gives none.
        if (this.selectedLanguages.contains(language.country)) {
            Locale.getDefault();
            String languageName = LocaleNames.getLanguageName(languageCode);
            name = StringUtils.concat(name, " - ", TextUtils.isEmpty(languageName) ? this.context.getString(languageInfo.languageNameRes) : languageName);
        }
        return name;
    }

    public LanguageList(@NonNull Context context, @NonNull LookupState lookupState, @Nullable InTypeFilter filter, @Nullable AuthorizedDomainsConfig selection) {
        this.context = context;
        // With a filter, only entries that pass are kept, in the lookup map's iteration order, in
        // a new LinkedHashMap. Without a filter, the lookup map reference is stored as it is.
        if (filter != null) {
            LinkedHashMap<AuthorizedDomainsConfig, LanguageInfo> linkedHashMap = new LinkedHashMap<>();
            for (Map.Entry<AuthorizedDomainsConfig, LanguageInfo> next : lookupState.lookupMap.entrySet()) {
                if (filter.test(next.getKey())) {
                    linkedHashMap.put(next.getKey(), next.getValue());
                }
            }
            this.languageMap = linkedHashMap;
        } else {
            this.languageMap = lookupState.lookupMap;
        }
        this.currentLanguage = AuthorizedDomainsConfig.DEFAULT;
        this.hasCurrentLanguage = true;
        this.preferredLanguage = selection;
    }
}
