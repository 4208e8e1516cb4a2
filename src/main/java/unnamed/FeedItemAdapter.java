package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The list a card controller reports impressions to: a tracked card gets its related cards placed
 * right after it, and those following cards can be asked for.
 */
public interface FeedItemAdapter<T extends FeedItem2> {
    boolean isTracked(@NonNull FeedItem2 item);

    void trackImpression(@NonNull T item, int position);

    @Nullable
    List<FeedItem2> getFollowingItems(@NonNull FeedItem2 item);
}
