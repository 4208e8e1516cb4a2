package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list the social backend returns (comments, replies, users, posts, tags,
 * notifications): the page's items in server order, how to load the next page, and the total
 * count the server reports for the whole list.
 */
public final class HotRepliesResponse<T> {
    @NonNull
    public final List<T> items;
    @Nullable
    public final LoadMoreInfo loadMore;
    public final int total;

    public HotRepliesResponse(@Nullable List<T> items, @Nullable LoadMoreInfo loadMore, int total) {
        this.items = items != null ? items : new ArrayList<>();
        this.loadMore = loadMore;
        this.total = total;
    }

    public final boolean hasMore() {
        return loadMore != null && loadMore.hasMore;
    }
}
