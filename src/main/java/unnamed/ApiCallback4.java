package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The login step of adding a post to the favorites from a post list ("clip_posts", AbstractPostActions.loadClipPosts):
 * once the user is logged in, the server is asked whether the post may be added (FeedHost.checkPostPermission), and
 * its answer goes to the result callback, which decides itself whether the list's host still wants it.
 */
public final class ApiCallback4 implements FeedAdapter.ApiCallback<SocialUser> {
    @NonNull
    public final AbstractPostActions owner;
    @NonNull
    public final FeedItemData post;
    @NonNull
    public final FeedAdapter.ApiCallback<PathBlock> result;

    public ApiCallback4(@NonNull AbstractPostActions owner, @Nullable BaseListener.Host host, @NonNull FeedItemData post,
            @NonNull Context context, @NonNull FeedAdapter.ApiCallback<Boolean> favoriteCallback, @NonNull ListItem2<?> item,
            @NonNull FeedAdapter.ApiCallback<PathBlock> result) {
        this.owner = owner;
        this.post = post;
        this.result = result;
    }

    @Override
    public void onSuccess(SocialUser user) {
        owner.feedHost.checkPostPermission(post.id, new FeedAdapter.ApiCallback<Object>() {
            @Override
            public void onSuccess(Object answer) {
                result.onSuccess((PathBlock) answer);
            }

            @Override
            public void onError(@NonNull ApiResult error) {
                result.onError(error);
            }
        });
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        result.onError(error);
    }
}
