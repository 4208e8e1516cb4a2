package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.settings.SettingsManager;

/**
 * The compression (data saving) mode pages load with. The app keeps one mode for all sites, the
 * "compression" setting, so every url gets that mode.
 */
public final class CompressionModeManager {
    @NonNull
    public final SettingsManager settings;

    public CompressionModeManager(@NonNull SettingsManager settings) {
        this.settings = settings;
    }

    @NonNull
    public SettingsManager.CompressionMode getMode(@NonNull String url) {
        return settings.getCompressionMode();
    }

    /** Posted when the compression mode changes. */
    public static final class ModeChangedEvent {
    }
}
