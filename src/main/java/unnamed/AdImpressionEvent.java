package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Sent once when an ad is seen: the impression id, the network it came from and where it was shown. */
public class AdImpressionEvent {
    @NonNull
    public final String impressionId;
    @Nullable
    public final AdNetwork network;
    @NonNull
    public final String placementId;
    @NonNull
    public final AdPlacementType placementType;

    public AdImpressionEvent(@NonNull String impressionId, @Nullable AdNetwork network, @NonNull String placementId,
            @NonNull AdPlacementType placementType) {
        this.impressionId = impressionId;
        this.network = network;
        this.placementId = placementId;
        this.placementType = placementType;
    }
}
