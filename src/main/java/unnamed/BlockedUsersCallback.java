package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** Fills the blocked-users list with the page the server sent, unless the page has gone meanwhile. */
public final class BlockedUsersCallback implements FeedAdapter.ApiCallback<Object> {
    @NonNull
    public final BlockedUsersStore store;

    public BlockedUsersCallback(@NonNull BlockedUsersStore store) {
        this.store = store;
    }

    @Override
    public void onSuccess(Object result) {
        if (store.destroyed) {
            return;
        }
        List<FeedItem2> rows = new ArrayList<>();
        if (result instanceof HotRepliesResponse && ((HotRepliesResponse<?>) result).items != null) {
            for (Object user : ((HotRepliesResponse<?>) result).items) {
                rows.add(new BlockedUsersStore.BlockedUserItem((SocialUser) user));
            }
        }
        store.insertItems(store.getCount(), rows);
        store.setState(FeedSink.LoadState.LOADED);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        if (!store.destroyed) {
            store.setState(FeedSink.LoadState.BROKEN);
        }
    }
}
