package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance2;

/** Event: an ad placement was filled or not. */
public final class PlacementEvent extends AdEvent {
    public final PlacementOutcome outcome;
    public final long loadTime;
    public final AdInstance2 provider;
    public final String unitId;

    public PlacementEvent(@NonNull String placementId, @Nullable AdEvent.Slot slot, PlacementOutcome outcome, long loadTime, AdInstance2 provider, String unitId) {
        super(placementId, slot);
        this.outcome = outcome;
        this.loadTime = loadTime;
        this.provider = provider;
        this.unitId = unitId;
    }
}
