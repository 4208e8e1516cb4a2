package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance2;

/** Event: an ad was clicked; confirmed when the click was confirmed as a real one. */
public final class AdClicked extends AdSlotEvent {
    public final boolean confirmed;

    public AdClicked(@NonNull String placementId, @Nullable AdEvent.Slot slot, @Nullable AdInstance2 requestedProvider, @Nullable AdInstance2 servedProvider, @Nullable String unitId,
            @Nullable String creativeId, long loadTime, boolean confirmed) {
        super(placementId, slot, requestedProvider, servedProvider, unitId, creativeId, loadTime);
        this.confirmed = confirmed;
    }
}
