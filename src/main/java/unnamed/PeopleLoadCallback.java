package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * The first page of the people a user follows, loaded together with the user's followed tags:
 * both callbacks add to one list and share one latch, and the one that finishes last tells the
 * listener (see TagListCallback, which puts the tags header first).
 */
public final class PeopleLoadCallback implements FeedAdapter.ApiCallback<Object> {
    @NonNull
    public final ArrayList<ListItem2<?>> results;
    @NonNull
    public final CountDownLatch latch;
    @Nullable
    public final FeedLoadCallback listener;

    public PeopleLoadCallback(@NonNull ArrayList<ListItem2<?>> results, @NonNull CountDownLatch latch,
            @Nullable FeedLoadCallback listener) {
        this.results = results;
        this.latch = latch;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object data) {
        HotRepliesResponse response = (HotRepliesResponse) data;
        if (response != null) {
            for (Object item : response.items) {
                UserInfo user = (UserInfo) item;
                results.add(new ListItem2<>(AdFlags.USER, user.userId, user));
            }
            if (response.loadMore.hasMore) {
                results.add(new ListItem2<>(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), response.loadMore));
            }
        }
        latch.countDown();
        if (latch.getCount() == 0 && listener != null) {
            listener.onItemsLoaded(results);
        }
    }

    @Override
    public final void onError(@NonNull ApiResult error) {
        latch.countDown();
        // Only the callback that finishes last reports; an earlier failure is dropped.
        if (latch.getCount() == 0 && listener != null) {
            listener.onError(error.code, error.message);
        }
    }
}
