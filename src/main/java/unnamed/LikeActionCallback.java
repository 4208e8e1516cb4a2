/*
 * Drives one like or dislike request for a post, chosen by like. onStart updates the post's counts
 * and flags before the request and posts a refresh. onSuccess marks the post and reports the
 * resulting action with source and referrer. Cancel, error and auth failure put back the values
 * captured at construction and pass an ApiResult to the optional callback.
 */
package unnamed;

import com.opera.android.App;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

public final class LikeActionCallback implements FeedAdapter.ApiCallback<Object> {
    /**
     * true for a like request, false for a dislike request.
     */
    public final boolean like;
    public final KeyedEntry<?> post;
    public final int source;
    public final String referrer;
    /**
     * liked, disliked and both counts hold the state from before the request, used for rollback.
     */
    public final boolean liked;
    public final boolean disliked;
    public final int likeCount;
    public final int dislikeCount;
    public final Consumer2 callback;

    public LikeActionCallback(int source,
                              int likeCount,
                              int dislikeCount,
                              Consumer2 callback,
                              KeyedEntry<?> post,
                              String referrer,
                              boolean like,
                              boolean liked,
                              boolean disliked) {
        this.like = like;
        this.post = post;
        this.source = source;
        this.referrer = referrer;
        this.liked = liked;
        this.disliked = disliked;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
        this.callback = callback;
    }

    // Restores the state from before the request and reports the result
    public final void applyResult(@NonNull ApiResult result) {
        FeedItemData state = post.data;
        state.liked = liked;
        state.disliked = disliked;
        state.likeCount = likeCount;
        state.dislikeCount = dislikeCount;

        AbstractClipDetailFragment.postRefreshEvent(post);

        if (callback != null) {
            callback.accept(result);
        }
    }

    @Override
    public final void onCancelled() {
        applyResult(new ApiResult(
                "cancel", null, -5));
    }

    @Override
    public final void onStart() {
        // Toggles the like and withdraws any existing dislike at the same time. Example: liked
        // false, disliked true, 5 likes, 2 dislikes becomes liked true, disliked false, 6 likes, 1
        // dislike.
        if (like) {
            EventDispatcher2.dispatch(
                    new ActionEvent("clip-post:"
                            + post.type.name()));
            FeedItemData state = post.data;
            if (state.liked) {
                --state.likeCount;
            } else {
                ++state.likeCount;
            }
            if (state.disliked) {
                --state.dislikeCount;
                state.disliked = false;
            }
            state.liked = !state.liked;
        } else {
            // Mirror image for dislike: toggles disliked and withdraws any like. Example: liked
            // true, 5 likes, 0 dislikes becomes liked false, disliked true, 4 likes, 1 dislike.
            FeedItemData state = post.data;
            if (state.disliked) {
                --state.dislikeCount;
            } else {
                ++state.dislikeCount;
            }
            if (state.liked) {
                state.liked = false;
                --state.likeCount;
            }
            state.disliked = !state.disliked;
        }
        AbstractClipDetailFragment.postRefreshEvent(post);
    }

    @Override
    public final void onError(@NonNull ApiResult result) {
        applyResult(result);
    }

    @Override
    public final boolean onAuthFailure() {
        // Reverts with a "forbidden" result, code -18, and returns false.
        applyResult(
                new ApiResult("forbidden", null, -18));
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object data) {
        // Sets flag 2048 after a like request and flag 4096 after a dislike request.
        post.setFlag(like ? 2048 : 4096);
        FeedItemData state = post.data;
        String action;
        // The action reflects the state onStart produced: a like request on an unliked post
        // reports "like", and toggling it again reports "remove_like".
        if (like) {
            action = state.liked ? "like" : "remove_like";
        } else {
            action = state.disliked ? "dislike" : "remove_dislike";
        }
        App.appState().getNewsFeedBackend().reportPlayback(source, post, action, referrer);
    }
}
