package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Reapplies the app's locale (the default Locale, which the app sets for its UI language) to
 * resources whose configuration lost it, e.g. after a configuration change or a new AssetManager.
 */
public final class ConfigurationHelper {
    private ConfigurationHelper() {
    }

    @SuppressWarnings("deprecation")
    public static Resources apply(Resources resources) {
        Configuration config = resources.getConfiguration();
        Locale locale = Locale.getDefault();
        if (!locale.equals(config.getLocales().get(0))) {
            Configuration updated = new Configuration(config);
            updated.setLocale(locale);
            resources.updateConfiguration(updated, resources.getDisplayMetrics());
        }
        return resources;
    }
}
