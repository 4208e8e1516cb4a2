package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** Hears the items of a feed load, with what is needed to load more, or that it failed. */
public interface FeedListener<T> {
    void onLoaded(@NonNull List<T> items, @Nullable LoadMoreInfo loadMore);

    void onFailed();
}
