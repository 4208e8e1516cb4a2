package unnamed;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.util.Locale;

public final class LocaleCompat {
    /**
     * Creates a span marking text as being in the given languages.
     *
     * @param locales Languages used for the marked text.
     */
    public static LocaleSpan createLocaleSpan(LocaleList locales) {
        // This LocaleSpan constructor, taking a LocaleList, needs API level 24.
        return new LocaleSpan(locales);
    }

    /** Returns the first (preferred) locale of the list. */
    public static Locale getFirstLocale(LocaleList localeList) {
        // Index 0 holds the most preferred locale.
        return localeList.get(0);
    }
}
