package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The impression of an ad in a news feed list, sent besides the AdImpressionEvent; feedId names the feed when known. */
public final class FeedAdImpressionEvent extends AdImpressionEvent {
    @Nullable
    public final String feedId;

    public FeedAdImpressionEvent(@NonNull String impressionId, @Nullable AdNetwork network, @NonNull String placementId,
            @Nullable String feedId, @NonNull AdPlacementType placementType) {
        super(impressionId, network, placementId, placementType);
        this.feedId = feedId;
    }
}
