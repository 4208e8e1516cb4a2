package unnamed;

import androidx.annotation.NonNull;

/**
 * The mode the app runs in for promotions: restricted on a low-end device with the "ads_restricted"
 * setting on (unless a test override lifts the restrictions), as the ad config loaders decide.
 * Operating activities that are not allowed when restricted are then held back.
 */
public final class ModeSettings {
    private static final ModeSettings INSTANCE = new ModeSettings();

    @NonNull
    public static ModeSettings get() {
        return INSTANCE;
    }

    public boolean isRestricted() {
        return DeviceInfo.isLowPerfDevice() && AppSettings.getInstance().isAdsRestricted()
                && !TestFlags.overrideRestrictions;
    }
}
