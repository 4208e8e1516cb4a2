package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;

/**
 * Runs the favorite toggle of a clip post once the user is logged in: the post is marked busy
 * (flag 32, which keeps further taps out), its favorite flag flips at once and the change goes to
 * the server; FavoriteToggleCallback finishes or reverts it.
 */
public final class ClipPostsCallback implements FeedAdapter.ApiCallback<SocialUser> {
    @NonNull
    public final KeyedEntry<?> post;
    @NonNull
    public final FeedHost host;
    public final int source;
    @Nullable
    public final String referrer;
    @NonNull
    public final Context context;
    @Nullable
    public final ItemDataSource.ActionCallback action;

    public ClipPostsCallback(@NonNull KeyedEntry<?> post, @NonNull FeedHost host, int source, @Nullable String referrer,
            @NonNull Context context, @Nullable ItemDataSource.ActionCallback action) {
        this.post = post;
        this.host = host;
        this.source = source;
        this.referrer = referrer;
        this.context = context;
        this.action = action;
    }

    @Override
    public void onSuccess(SocialUser user) {
        if (post.hasFlag(32))
            return;
        post.setFlag(32);
        FeedItemData data = post.data;
        data.favorite = !data.favorite;
        EventDispatcher2.post(new ItemUpdateEvent(data));
        host.setPostFavorite(post, data.favorite, new FavoriteToggleCallback(post, data, source, referrer, context, action));
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        if (action != null)
            action.onError(error.code, error.message);
    }
}
