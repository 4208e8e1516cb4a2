package unnamed;

import androidx.annotation.Nullable;

/**
 * The night mode setting ("custom", "system" or off) and its events.
 */
public final class NightModeSettings {
    /** Night mode was turned on in the settings. */
    public static final class Enabled {
    }

    /** Night mode was turned off in the settings. */
    public static final class Disabled {
    }

    private NightModeSettings() {
    }

    @Nullable
    public static String getMode() {
        return AppSettings.getSettings().getString("night_mode");
    }
}
