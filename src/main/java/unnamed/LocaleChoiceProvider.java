package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.util.ArrayList;
import java.util.List;

/**
 * The news editions (country and language) of a locale state as the choices of the Me page's country and language
 * popup (ActionClickListener6 kind 2). A pick of another edition is stored as the news locale, as the news toolbar's
 * language switch does it.
 */
public final class LocaleChoiceProvider implements ChoiceProvider {
    @NonNull
    public final LanguageList languages;

    public LocaleChoiceProvider(@NonNull LanguageList languages) {
        this.languages = languages;
    }

    @NonNull
    @Override
    public List<String> choices() {
        ArrayList<String> names = new ArrayList<>();
        for (AuthorizedDomainsConfig language : languages.getOrderedLanguages()) {
            names.add(languages.getDisplayName(language));
        }
        return names;
    }

    @Override
    public void select(int index) {
        List<AuthorizedDomainsConfig> ordered = languages.getOrderedLanguages();
        if (index < 0 || index >= ordered.size()) {
            return;
        }
        AuthorizedDomainsConfig language = ordered.get(index);
        if (!languages.currentLanguage.equals(language)) {
            languages.currentLanguage = language;
            languages.hasCurrentLanguage = false;
            languages.orderedLanguages = null;
            App.appState().getLocaleController().setActive(true);
            RecommendationsLocaleController.persistLocale(language);
            EventDispatcher2.post(new NewsLanguageChangedEvent());
        }
    }
}
