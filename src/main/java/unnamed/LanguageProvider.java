package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The languages the reader gets news in: the chosen edition's, else the device's. */
public final class LanguageProvider {
    private LanguageProvider() {
    }

    @NonNull
    public static List<String> getLanguages() {
        List<String> languages = new ArrayList<>();
        AuthorizedDomainsConfig edition = AppSettings.get().getLocale();
        languages.add(edition != null ? edition.language : Locale.getDefault().getLanguage());
        return languages;
    }
}
