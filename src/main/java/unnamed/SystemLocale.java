package unnamed;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * The system's primary locale, read when the class is first used.
 */
public final class SystemLocale {
    @NonNull
    public static final Locale current = LocaleUtils.getPrimaryLocale(LocaleUtils.getSystemLocales());

    private SystemLocale() {
    }
}
