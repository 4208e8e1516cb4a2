package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A feed request whose body carries the reader's political preferences (see FeedRequest.isEncoded). */
public abstract class EncodedFeedRequest extends FeedRequest {
    public EncodedFeedRequest(@Nullable FeedbackTracker config2, @Nullable ContentRef category,
            @NonNull ResultCallback requestSender, @NonNull CachedRequest listener,
            boolean preferCache, boolean cacheResponse) {
        super(config2, category, requestSender, listener, preferCache, cacheResponse);
    }
}
