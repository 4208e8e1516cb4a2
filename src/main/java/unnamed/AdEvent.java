package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the ad events of one placement, posted on the event bus; the usage statistics reporter
 * keeps its ad counts per placement id.
 */
public abstract class AdEvent {
    /** The ad slot of a placement: what kind of ad it shows. */
    public static final class Slot {
        @NonNull
        public final AdSlotKind type;

        public Slot(@NonNull AdSlotKind type) {
            this.type = type;
        }
    }

    @NonNull
    public final String placementId;
    @Nullable
    public final Slot slot;

    protected AdEvent(@NonNull String placementId, @Nullable Slot slot) {
        this.placementId = placementId;
        this.slot = slot;
    }

    @NonNull
    public final String getPlacementId() {
        return placementId;
    }

    @Nullable
    public final Slot getSlot() {
        return slot;
    }
}
