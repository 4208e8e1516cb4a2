package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance2;

/**
 * An ad event of one slot: the ad asked for, the ad that served it, its unit and creative, and how
 * long it took to load (ms).
 */
public abstract class AdSlotEvent extends AdEvent {
    @Nullable
    public final AdInstance2 requestedProvider;
    @Nullable
    public final AdInstance2 servedProvider;
    @Nullable
    public final String unitId;
    @Nullable
    public final String creativeId;
    public final long loadTime;

    protected AdSlotEvent(@NonNull String placementId, @Nullable AdEvent.Slot slot, @Nullable AdInstance2 requestedProvider, @Nullable AdInstance2 servedProvider,
            @Nullable String unitId, @Nullable String creativeId, long loadTime) {
        super(placementId, slot);
        this.requestedProvider = requestedProvider;
        this.servedProvider = servedProvider;
        this.unitId = unitId;
        this.creativeId = creativeId;
        this.loadTime = loadTime;
    }
}
