package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.BaseFragment;
import com.opera.android.EventDispatcher2;

import java.util.List;

/**
 * The list behind a social page (followers, tags, messages, discover): an ItemDataSource whose
 * requests answer into pages that may have gone away by the time the answer comes.
 */
public abstract class BaseListener extends ItemDataSource {
    /** The social server session the requests of this list go through. */
    @NonNull
    public final FeedHost feedHost = App.appState().getNewsFeedBackend().feedHost;

    public BaseListener() {
    }

    public BaseListener(@NonNull List<ListItem2<?>> items) {
        super(items);
    }

    /** The page that asked for a result; a result for a page no longer active is dropped. */
    public interface Host {
        boolean isActive();
    }

    /** Loads a data source for a start-up load, with what to hand on once it is loaded (StartupLoadCallback). */
    public interface Loader {
        void load(@NonNull Context context, @NonNull TagData dataSource, @NonNull StartupInitPostTask postTask);
    }

    /** The loader of this list's start-up loads; none until one is set. */
    @Nullable
    public Loader loader;

    /**
     * Likes or dislikes a comment, or takes that back (isLike picks the button), after the login that
     * comment likes need (a tourist's will do): the comment's state and counts change at once, the server hears it through
     * the comment service's like call (act "like"/"remove_like", "dislike"/"remove_dislike"), and
     * a refused change is undone. The callback hears the outcome only while the page is active. The
     * list item, feed type and comments url are where the tap came from.
     */
    public static void likeComment(@NonNull Context context, @Nullable ListItem2<?> item, @Nullable String feedType,
            @Nullable String source, boolean isLike, @NonNull CommentData comment, @Nullable String url,
            @Nullable BaseFragment page, @Nullable FeedAdapter.ApiCallback<Boolean> callback) {
        FeedHost host = App.appState().getNewsFeedBackend().feedHost;
        if (host.getCurrentUser() == null) {
            host.requireLogin(context, NotificationKind.LIKE_COMMENT, source, new FeedAdapter.ApiCallback<SocialUser>() {
                @Override
                public void onSuccess(SocialUser user) {
                    if (host.getCurrentUser() != null) {
                        likeComment(context, item, feedType, source, isLike, comment, url, page, callback);
                    }
                }

                @Override
                public void onError(@NonNull ApiResult error) {
                    if (callback != null && (page == null || page.isActive())) {
                        callback.onError(error);
                    }
                }
            });
            return;
        }
        String action = toggleLike(comment, isLike);
        SocialApi api = host.apiFactory.create(host.endpoint, host.account);
        if (!FeedHost.checkEndpoint(host.endpoint, null) || !api.checkReady(null)) {
            toggleLike(comment, isLike);
            if (callback != null) {
                callback.onError(new ApiResult("ERROR", null, -1));
            }
            return;
        }
        // The list showing the comment draws it again at once, and again if the change is undone (as CommentVoteCallback does).
        if (item != null) {
            EventDispatcher2.post(new ItemUpdatedEvent(item));
        }
        // The request of the first commit's CommentVoteLoginCallback: the post, the act and the comment (and its thread's root).
        Uri.Builder vote = api.baseUri().appendEncodedPath("social/v1/comment/like").appendQueryParameter("post_id", url)
                .appendQueryParameter("post_type", feedType).appendQueryParameter("act", action)
                .appendQueryParameter("comment_id", comment.id);
        if (!TextUtils.isEmpty(comment.rootCommentId)) {
            vote.appendQueryParameter("root_id", comment.rootCommentId);
        }
        FeedAdapter.ApiCallback<Object> voted = new FeedAdapter.ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null && (page == null || page.isActive())) {
                    callback.onSuccess(isLike ? comment.liked : comment.disliked);
                }
            }

            @Override
            public void onError(@NonNull ApiResult error) {
                toggleLike(comment, isLike);
                if (item != null) {
                    EventDispatcher2.post(new ItemUpdatedEvent(item));
                }
                if (callback != null && (page == null || page.isActive())) {
                    callback.onError(error);
                }
            }
        };
        api.dispatcher.enqueue(api.post(vote.build(), null), new SocialApi.ResponseHandler<>(new ResponseParsers.Ignore(), voted), voted);
    }

    /**
     * Follows the user of a list row, or unfollows one already followed, after the login that following
     * needs. Once the server answers, the user's state and follower count change and FollowEvent /
     * UserChangedEvent tell the lists and pages showing that user; the callback hears the new state while the page is active.
     * The list item and list size are where the tap came from.
     */
    public static void follow(@NonNull Context context, @Nullable ListItem2<?> item, @Nullable String source,
            @Nullable BaseFragment page, @NonNull UserInfo user, @Nullable FeedAdapter.ApiCallback<Boolean> callback,
            int listSize) {
        FeedHost host = App.appState().getNewsFeedBackend().feedHost;
        if (!host.isLoggedIn()) {
            host.login(new FeedAdapter.ApiCallback<SocialUser>() {
                @Override
                public void onSuccess(SocialUser account) {
                    if (host.isLoggedIn()) {
                        follow(context, item, source, page, user, callback, listSize);
                    }
                }

                @Override
                public void onError(@NonNull ApiResult error) {
                    if (callback != null && (page == null || page.isActive())) {
                        callback.onError(error);
                    }
                }
            }, context, source);
            return;
        }
        SocialApi api = host.apiFactory.create(host.endpoint, host.account);
        if (!FeedHost.checkEndpoint(host.endpoint, callback)) {
            return;
        }
        api.followUser(user.userId, user.following ? 1 : 0, new FeedAdapter.ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean following) {
                if (following != user.following) {
                    user.followerCount = Math.max(0, user.followerCount + (following ? 1 : -1));
                }
                user.following = following;
                EventDispatcher2.post(new FollowEvent(user));
                EventDispatcher2.post(new UserChangedEvent(user));
                if (callback != null && (page == null || page.isActive())) {
                    callback.onSuccess(following);
                }
            }

            @Override
            public void onError(@NonNull ApiResult error) {
                if (callback != null && (page == null || page.isActive())) {
                    callback.onError(error);
                }
            }
        });
    }

    /** Flips the comment's like (or dislike) and its count, dropping the opposite one; returns the feedback action. */
    @NonNull
    private static String toggleLike(@NonNull CommentData comment, boolean isLike) {
        if (isLike) {
            comment.liked = !comment.liked;
            comment.likeCount = Math.max(0, comment.likeCount + (comment.liked ? 1 : -1));
            if (comment.liked && comment.disliked) {
                comment.disliked = false;
                comment.dislikeCount = Math.max(0, comment.dislikeCount - 1);
            }
            return comment.liked ? "like" : "remove_like";
        }
        comment.disliked = !comment.disliked;
        comment.dislikeCount = Math.max(0, comment.dislikeCount + (comment.disliked ? 1 : -1));
        if (comment.disliked && comment.liked) {
            comment.liked = false;
            comment.likeCount = Math.max(0, comment.likeCount - 1);
        }
        return comment.disliked ? "dislike" : "remove_dislike";
    }
}
