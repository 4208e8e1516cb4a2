package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The comments request of a feed item action, on the same cached request and content as the action. */
public final class CommentsRequest extends FeedRequest2 {
    public CommentsRequest(@NonNull CachedRequest config, @Nullable ContentRef category) {
        super(config, category);
    }
}
