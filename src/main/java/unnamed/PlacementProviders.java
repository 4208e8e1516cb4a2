package unnamed;

/**
 * Providers of ad placements.
 */
public final class PlacementProviders {
    /** A provider of one page placement ad. */
    public abstract static class ProviderStub {
        public abstract AdConfigLoader.PagePlacementAd getSource();
    }
}
