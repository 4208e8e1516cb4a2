/*
 * Supplies the page placement ad from the AdConfigHolder singleton; it may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class CurrentSessionProvider extends PlacementProviders.ProviderStub {
    @Override
    public final @Nullable AdConfigLoader.PagePlacementAd getSource() {
        return AdConfigHolder.getInstance().pagePlacementAd;
    }
}
