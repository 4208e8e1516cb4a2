/*
 * Optimistic handler for a like or dislike on a comment. applyVote changes the CommentItem2 values
 * at once, onError restores the values captured at construction, and onSuccess reports the action.
 * Flag 32 on the list item marks the pending vote: applyVote sets it, both outcomes remove it, and
 * each posts an ItemUpdatedEvent. liked with status, and deleted with replyCount, hold the two
 * votes, and setting one vote clears the other.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.NewsFeedBackend;

public final class CommentVoteCallback implements FeedAdapter.OptimisticCallback {
    public final ListItem2 item;
    public final NewsFeedBackend newsfeed;
    public final CommentItem2 voteState;
    /**
     * True selects the like path in applyVote and onSuccess; false selects the dislike path.
     */
    public final boolean wasLiked;
    /**
     * These four values are the state of deleted, liked, status and replyCount before the vote,
     * and onError writes them back.
     */
    public final boolean wasDisliked;
    public final int originalScore;
    public final int originalTotal;
    public final boolean originalLikedFlag;
    public final String source;
    public final FeedAdapter.ApiCallback callback;
    public final BaseListener.Host rollbackCheck;

    public CommentVoteCallback(
            ListItem2 item,
            boolean wasLiked,
            CommentItem2 voteState,
            FeedAdapter.ApiCallback callback,
            NewsFeedBackend newsfeed,
            String source,
            boolean wasDisliked,
            boolean originalLikedFlag,
            int originalScore,
            int originalTotal,
            BaseListener.Host rollbackCheck) {
        this.item = item;
        this.wasLiked = wasLiked;
        this.voteState = voteState;
        this.callback = callback;
        this.newsfeed = newsfeed;
        this.source = source;
        this.wasDisliked = wasDisliked;
        this.originalLikedFlag = originalLikedFlag;
        this.originalScore = originalScore;
        this.originalTotal = originalTotal;
        this.rollbackCheck = rollbackCheck;
    }

    @Override
    public final void applyVote() {
        ListItem2 item = this.item;
        if (item != null) {
            item.addFlag(32);
        }

        // Example: liked false, status 4, deleted true, replyCount 2 becomes liked true, status 5,
        // deleted false, replyCount 1.
        if (wasLiked) {
            voteState.liked = !voteState.liked;

            if (voteState.liked) {
                voteState.status++;
            } else {
                voteState.status--;
            }

            if (voteState.deleted) {
                voteState.deleted = false;
                voteState.replyCount--;
            }
        } else {
            // Mirrors the like path with the two pairs swapped: deleted flips and moves
            // replyCount, and an existing like is removed.
            voteState.deleted = !voteState.deleted;

            if (voteState.deleted) {
                voteState.replyCount++;
            } else {
                voteState.replyCount--;
            }

            if (voteState.liked) {
                voteState.liked = false;
                voteState.status--;
            }
        }

        // Success is reported to the caller's callback before the server answers; a later failure
        // still reaches it through onError.
        if (callback != null) {
            callback.onSuccess(Boolean.TRUE);
        }

        if (item != null) {
            EventDispatcher2.post(new ItemUpdatedEvent(item));
        }
    }

    @Override
    public final void onError(@NonNull ApiResult result) {
        ListItem2 item = this.item;
        if (item != null) {
            item.removeFlag(32);
            EventDispatcher2.post(new ItemUpdatedEvent(item));
        }

        CommentItem2 voteState = this.voteState;
        // Values come from the constructor snapshot rather than from undoing the toggle.
        voteState.deleted = wasDisliked;
        voteState.liked = originalLikedFlag;
        voteState.status = originalScore;
        voteState.replyCount = originalTotal;

        // The failure toast shows only while rollbackCheck reports itself active.
        if (rollbackCheck != null && rollbackCheck.isActive()) {
            Toast2.make(App.appContext, StringIds.text_for_bind_fail, 2500).show(false);
        }

        if (callback != null) {
            callback.onError(result);
        }
    }

    /**
     * Cancellation has no effect here: onCancelled does nothing and isCancelled always returns
     * false.
     */
    @Override
    public final void onCancelled() {}

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object value) {
        Boolean result = (Boolean) value;

        ListItem2 item = this.item;
        if (item != null) {
            item.removeFlag(32);
            EventDispatcher2.post(new ItemUpdatedEvent(item));
        }

        String actionName;
        // actionName reads voteState after applyVote, so "like_comment" means liked is now true.
        // Only the like path posts an ActionEvent.
        if (wasLiked) {
            EventDispatcher2.post(
                    new ActionEvent("comment"));
            if (voteState.liked) {
                actionName = "like_comment";
            } else {
                actionName = "remove_like_comment";
            }
        } else {
            if (voteState.deleted) {
                actionName = "dislike_comment";
            } else {
                actionName = "remove_dislike_comment";
            }
        }

        // This local refers to the same object as the field that was read above.
        CommentItem2 voteState = this.voteState;

        NewsFeedBackend newsfeed = this.newsfeed;
        newsfeed.feedTracker.enqueueImpression(new FeedbackTracker.GenericSocialEvent(
                43,
                voteState.id,
                voteState.requestId,
                voteState.parentId,
                actionName,
                source,
                null), false);

        // Counter 5 is recorded against the comment id after the tracking event is queued.
        App.appCounters().record(5, voteState.id);
    }
}
