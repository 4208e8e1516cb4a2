package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What an ad request is for: the placement id and the placement type. Equal keys share one
 * request state and one cached response.
 */
public final class AdRequestKey {
    @NonNull
    public final String id;
    @NonNull
    public final AdPlacementType placement;

    public AdRequestKey(@NonNull String id, @NonNull AdPlacementType placement) {
        this.id = id;
        this.placement = placement;
    }

    public AdRequestKey(@NonNull AdConfigLoader.AdUnit unit) {
        this(unit.placementId, unit.placement);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof AdRequestKey)) return false;
        AdRequestKey other = (AdRequestKey) o;
        return id.equals(other.id) && placement == other.placement;
    }

    @Override
    public int hashCode() {
        return 31 * id.hashCode() + placement.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return placement + ":" + id;
    }
}
