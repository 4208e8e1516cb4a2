/*
 * Completes the posting of a comment reply. On failure it undoes the optimistic insertion by
 * dropping the reply item and lowering the adapter's count. On success it stores the
 * server-assigned id, links the reply into its parent comment's data and refreshes the affected
 * rows. Both paths first clear flag 32 on the optional placeholder and end by forwarding to the
 * caller's callback.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.List;

public final  class ReplyCallback implements FeedAdapter.ApiCallback {
    public final CommentsController adapter;
    public final ListItem2 placeholder;
    public final ListItem2 replyItem;
    public final BaseCommentFragment.PostCommentCallback callback;

    public ReplyCallback(CommentsController commentsFeedAdapter, ListItem2 listItem2, ListItem2 commentReplyItem, BaseCommentFragment.PostCommentCallback postCommentCallback) {

    this.adapter = commentsFeedAdapter;
    this.placeholder = listItem2;
    this.replyItem = commentReplyItem;
    this.callback = postCommentCallback;
}

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(@NonNull ApiResult apiResult) {
        ListItem2 item = this.placeholder;
        if (item != null) {
            // Mirrors onSuccess, so the placeholder leaves that state whatever the outcome.
            item.removeFlag(32);
        }
        CommentsController adapter1 = adapter;

        int i = adapter1.totalCount;
        // The count is only lowered while positive, so it never goes below zero.
        if (i > 0) {
            adapter1.setCount(i - 1);
        }
        // The reply may sit both in the pending list and in the visible list; both are cleaned,
        // and a missing pending list is tolerated.
        ArrayList<ListItem2> pendingReplyItems = adapter1.pendingItems;
        if (pendingReplyItems != null) {
            pendingReplyItems.remove(replyItem);
        }
        adapter1.remove(replyItem);

        callback.onError(apiResult);
    }

    @Override
    public final boolean shouldRetry() {
        // Returning false asks the caller not to retry a failed post.
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object response) {
        CommentResult reply = (CommentResult) response;
        ListItem2 item = this.placeholder;
        if (item != null) {
            item.removeFlag(32);
        }
        ListItem2 replyItem = this.replyItem;
        CommentData replyComment = (CommentData) (replyItem.data);
        // The reply's data gets the server's id before any refresh, so the refreshed row already
        // shows it.
        replyComment.id = reply.commentId;

        // A reply is attached to the nearest preceding comment when that comment is its parent.
        ItemList list = adapter;
        list.refreshItem(replyItem);
        if (replyItem.type == AdFlags.COMMENT_REPLY) {
            // The break sits outside the id check, so the search ends at the first COMMENT item
            // met whether or not it matches; in that case nothing is attached.
            for (int i = list.items.indexOf(replyItem) - 1; i > 0; i--) {
                if (((ListItem2) list.getItem(i)).type == AdFlags.COMMENT) {
                    CommentData potentialParent = (CommentData) ((ListItem2) list.getItem(i)).data;
                    if (potentialParent.id.equals(replyComment.parentCommentId)) {
                        ((List) potentialParent.replies).add((Object) replyComment);
                        // Attaching the reply also increments the parent's replyCount.
                        potentialParent.replyCount++;
                        list.refreshItem((ListItem2) list.getItem(i));
                    }
                    break;
                }
            }
        }

        callback.onSuccess(replyItem);
        // Reports the new comment id on task channel 4.
        App.operatingActivitiesManager().scheduleReport(4, reply.commentId);
    }
}
