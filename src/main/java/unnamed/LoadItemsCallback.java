package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A page of the messages list: the records become the page's rows (unknown kinds are dropped),
 * followed by a LOAD_MORE row while more pages remain, and go to the listener; a failure goes to
 * it as an error.
 */
public class LoadItemsCallback implements FeedAdapter.ApiCallback<HotRepliesResponse<NotificationRecord<?>>> {
    @NonNull
    public final NotificationsFragment.NotificationsDataSource source;
    @Nullable
    public final FeedDataSource.ListResultListener listener;

    public LoadItemsCallback(@NonNull NotificationsFragment.NotificationsDataSource source,
            @Nullable FeedDataSource.ListResultListener listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    public void onSuccess(HotRepliesResponse<NotificationRecord<?>> response) {
        List<ListItem2<?>> items = new ArrayList<>();
        for (NotificationRecord<?> record : response.items) {
            ListItem2<?> item = NotificationsFragment.NotificationsDataSource.createItem(source, record);
            if (item != null) {
                items.add(item);
            }
        }
        LoadMoreInfo more = response.loadMore;
        if (more != null && more.hasMore) {
            items.add(new ListItem2<>(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), more));
        }
        if (listener != null) {
            listener.onItemsLoaded(items);
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        if (listener != null) {
            listener.onError(error.code, error.message);
        }
    }
}
