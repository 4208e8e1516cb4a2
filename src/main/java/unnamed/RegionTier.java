package unnamed;

import androidx.annotation.NonNull;

/**
 * The server tiers of the news regions: each tier is served from the hosts of one server region.
 */
public final class RegionTier {
    private RegionTier() {
    }

    /** The server region code of a tier, as it appears in the host name. */
    @NonNull
    public static String regionCode(int tier) {
        switch (tier) {
            case 1:
                return "sea";
            case 2:
                return "sa";
            case 3:
                return "eu";
            default:
                return "us";
        }
    }
}
