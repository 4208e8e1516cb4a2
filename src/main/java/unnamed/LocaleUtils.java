package unnamed;

import android.content.res.Resources;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Locale helpers: the system's locales and the forms the servers take a language in.
 */
public final class LocaleUtils {
    /** The locale the app shows its texts in. */
    @NonNull
    public static volatile Locale appLocale = Locale.getDefault();
    /** The locale in use when the app started. */
    @NonNull
    public static volatile Locale currentLocale = Locale.getDefault();

    private LocaleUtils() {
    }

    @NonNull
    public static LocaleList getSystemLocales() {
        return Resources.getSystem().getConfiguration().getLocales();
    }

    @NonNull
    public static Locale getPrimaryLocale(@NonNull LocaleList locales) {
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }

    /** BCP 47 tag, for example "en-US". */
    @NonNull
    public static String toLanguageTag(@NonNull Locale locale) {
        return locale.toLanguageTag();
    }

    /** Language and country joined by an underscore, for example "en_US", or the language alone. */
    @NonNull
    public static String toLanguageString(@NonNull Locale locale) {
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + country;
    }
}
