package unnamed;

import androidx.annotation.NonNull;

/**
 * The answer to "follow all" on the facebook friends list (DiscoverSuggestionItem): on success every
 * listed friend is shown as followed; the page's follow callback hears the outcome either way.
 */
public final class FollowAllCallback implements FeedAdapter.ApiCallback<Boolean> {
    @NonNull
    public final DiscoverSuggestionItem.FeedAdapter adapter;
    @NonNull
    public final FollowCallback2 callback;

    public FollowAllCallback(@NonNull DiscoverSuggestionItem.FeedAdapter adapter, @NonNull FollowCallback2 callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean done) {
        if (Boolean.TRUE.equals(done)) {
            for (Object entry : adapter.items) {
                ListItem2<?> item = (ListItem2<?>) entry;
                if (item.type == AdFlags.USER && item.data instanceof UserInfo && !((UserInfo) item.data).following) {
                    ((UserInfo) item.data).following = true;
                    adapter.notifyItemChanged(item);
                }
            }
        }
        callback.onSuccess(done);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        callback.onError(error);
    }
}
