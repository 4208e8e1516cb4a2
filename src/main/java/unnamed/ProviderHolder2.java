/*
 * A placement provider stub that carries a fixed page placement ad and returns it from getSource.
 * That may be null if null was passed in.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ProviderHolder2 extends PlacementProviders.ProviderStub {

    public final AdConfigLoader.PagePlacementAd placementAd;

    public ProviderHolder2(AdConfigLoader.PagePlacementAd placementAd) {
        this.placementAd = placementAd;
    }

    @Nullable
    @Override
    public final AdConfigLoader.PagePlacementAd getSource() {
        return placementAd;
    }

}
