package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.settings.SettingsManager;

import java.util.Locale;

/** Puts the language of the chosen news edition into resources, so texts follow that choice. */
public final class LocaleResources {
    private LocaleResources() {
    }

    /** The locale of the chosen edition, or null before one is chosen. */
    @Nullable
    public static Locale chosenLocale() {
        SettingsManager settings = AppSettings.getSettings();
        AuthorizedDomainsConfig edition = settings.getLocale();
        return edition == null ? null : new Locale(edition.language, edition.country.toUpperCase(Locale.US));
    }

    @SuppressWarnings("deprecation")
    public static void applyLocale(@NonNull Resources resources) {
        Locale locale = chosenLocale();
        if (locale == null) {
            return;
        }
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void applyLocaleToContext(@Nullable Context context) {
        if (context != null) {
            applyLocale(context.getResources());
        }
    }
}
