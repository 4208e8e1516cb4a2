package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Event: an ad request ended. */
public final class AdRequested extends AdEvent {
    public final long duration;

    public AdRequested(@NonNull String placementId, @Nullable AdEvent.Slot slot, long duration) {
        super(placementId, slot);
        this.duration = duration;
    }
}
