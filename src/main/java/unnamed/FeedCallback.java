package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Hears how loading a batch of feed items ended: the items with their paging info, or a failure
 * (TeamNewsfeedAdapter's team news; FeedFragment keeps one as the presenter of its feed component).
 */
public interface FeedCallback<T> {
    void onSuccess(@NonNull List<T> items, @Nullable LoadMoreInfo loadMoreInfo);

    void onFailure();
}
