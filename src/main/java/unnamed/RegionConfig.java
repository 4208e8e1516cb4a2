package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * The news region in use, as a locale; the device's locale until the user picks another.
 */
public final class RegionConfig {
    @NonNull
    public static volatile Locale current = Locale.getDefault();

    private RegionConfig() {
    }

    /** The region as "language-COUNTRY", or "default" when it has no language. */
    @NonNull
    public static String describe(@Nullable Locale region) {
        return region == null || region.getLanguage().isEmpty() ? "default" : region.toLanguageTag();
    }
}
