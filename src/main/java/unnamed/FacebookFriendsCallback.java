package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A refresh of the facebook friends list (DiscoverSuggestionItem): the rows are built as a first
 * load builds them (FriendsListCallback.rowsOf) and go to the refresh's listener.
 */
public final class FacebookFriendsCallback implements FeedAdapter.ApiCallback<Object> {
    @Nullable
    public final ContentListListener listener;

    public FacebookFriendsCallback(@Nullable ContentListListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object friends) {
        if (listener != null) {
            listener.onItemsLoaded(FriendsListCallback.rowsOf((HotRepliesResponse<UserInfo>) friends));
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        if (listener != null) {
            listener.onError(error.code, error.message);
        }
    }
}
