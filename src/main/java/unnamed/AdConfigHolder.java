package unnamed;

import androidx.annotation.Nullable;

/** Holds the page placement ad in use (CurrentSessionProvider hands it on). */
public final class AdConfigHolder {
    private static final AdConfigHolder INSTANCE = new AdConfigHolder();

    @Nullable
    public AdConfigLoader.PagePlacementAd pagePlacementAd;

    public static AdConfigHolder getInstance() {
        return INSTANCE;
    }
}
