package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A feed request that is sent without the reader's uid (see FeedRequest2.sendsUid). */
public abstract class SimpleFeedRequest extends FeedRequest2 {
    public SimpleFeedRequest(@NonNull CachedRequest config, @Nullable ContentRef category) {
        super(config, category);
    }
}
