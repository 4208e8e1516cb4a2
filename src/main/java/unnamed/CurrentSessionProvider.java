package unnamed;

import androidx.annotation.Nullable;

public final class CurrentSessionProvider extends SessionProviders.Provider {
    @Override
    public final @Nullable AdConfigLoader.PagePlacementAd getSession() {
        return AdConfigHolder.getInstance().pagePlacementAd;
    }
}
