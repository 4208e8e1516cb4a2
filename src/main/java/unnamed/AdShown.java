package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance2;

/** Event: an ad was shown. */
public final class AdShown extends AdSlotEvent {
    public AdShown(@NonNull String placementId, @Nullable AdEvent.Slot slot, @Nullable AdInstance2 requestedProvider, @Nullable AdInstance2 servedProvider, @Nullable String unitId,
            @Nullable String creativeId, long loadTime) {
        super(placementId, slot, requestedProvider, servedProvider, unitId, creativeId, loadTime);
    }
}
