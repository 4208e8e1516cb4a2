/*
 * Holds the comment rows for one post or clip and keeps them in step with the comments service.
 * Each page from loadHotComments becomes rows in buildItems: a header carrying the total (or a
 * pull-to-refresh row when a target thread is open), then each COMMENT row followed by its
 * COMMENT_REPLY rows and a COMMENT_SEE_ALL row, then a LOAD_MORE row. addComment and removeItem
 * edit the rows locally and keep the header count right through setCount. A new comment with no
 * row to sit under waits in pendingItems until mergePending runs after the next loaded page.
 * bindSource must run first: without contentId and sourceType, loading, posting and reporting stop
 * early, while loadMore sends empty strings.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.social.DynamicInAppropriatePopup;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class CommentsController extends AbstractPostActions {

    /** The social service the comments are loaded from and posted to. */
    @NonNull
    public final FeedHost commentsApi = App.appState().getNewsFeedBackend().userInfoSync;
    /**
     * Set by bindSource; buildItems copies it into every comment and reply it turns into rows.
     */
    @Nullable
    public String sourceType;
    @Nullable
    public String contentId;
    /**
     * bindSource resets it to null for each bound post, and postComment sends whatever it holds.
     */
    @Nullable
    public String commentsKey;
    @Nullable
    public String publisherId;
    public int authorId;
    /**
     * Replaced by each loaded page's total in buildItems; addComment and removeItem change it only
     * through setCount, which also refreshes the header row.
     */
    public int totalCount;
    /**
     * Together with targetParentId it marks a target thread: with both non-empty, buildItems opens
     * with a pull-to-refresh row instead of a header and flags the matching comment row, and
     * scrollToTarget searches for it. Both are cleared when the first loadMore response arrives,
     * on success or on error.
     */
    @Nullable
    public String targetCommentId;
    /**
     * A non-empty value on its own switches page requests to an offset of 5 instead of 0.
     */
    @Nullable
    public String targetParentId;
    /**
     * Written only by buildItems for a non-empty page: true when the service reports more or
     * returns a cursor; an empty page leaves it unchanged.
     */
    public boolean hasMore;
    /**
     * Index of the target row once scrollToTarget finds it; any value above 0 stops later
     * searches, and loadData resets it to 0.
     */
    public int highlightPosition;
    /**
     * Set once a page has produced a header, a pull-to-refresh row or the empty state, so later
     * pages add no second header; loadData clears it for the reloaded first page.
     */
    public boolean emptyStateAdded;
    /**
     * scrollToTarget sets this to null after every search it runs, found or not, so onTargetFound
     * fires at most once and later pages no longer reach onLoaded.
     */
    @Nullable
    public CommentsCallback listener;

    /**
     * New top-level comments added while the list has no header, empty row or pull-to-refresh row;
     * mergePending places them after a successful loadMore page, and a failed page discards them.
     */
    @Nullable
    public ArrayList pendingItems;

    public interface CommentsCallback {
        /**
         * Should be triggered each time comments load new data
         */
        void onLoaded();

        /**
         * Triggered when the target comment is found in the list
         */
        void onTargetFound();
    }

    /**
     * Inserts a locally created comment row and returns it, counting it in the total even when it
     * is only queued. Example: with totalCount 0 and only an empty row shown, the empty row
     * becomes a header showing 0, the comment goes right after it, and setCount then rewrites the
     * header to 1.
     */
    @NonNull
    public final ListItem2<CommentData> addComment(@NonNull CommentData comment, @Nullable ListItem2<?> target, @Nullable CommentData.Origin parentRoot) {
        ListItem2<CommentData> newItem;
        // Only a comment with neither a target row nor a parent root is top-level; every other one
        // starts as a reply row.
        if (target == null && parentRoot == null) {
            newItem = new ListItem2<>(AdFlags.COMMENT, comment.id, comment);
        } else {
            newItem = new ListItem2<>(AdFlags.COMMENT_REPLY, comment.id, comment);
        }

        if (target != null) {
            // If the reply target has left the list, the comment is shown as a top-level COMMENT
            // below the header or pull-to-refresh row instead.
            if (items.indexOf(target) == -1) {
                newItem = new ListItem2<>(AdFlags.COMMENT, comment.id, comment);
                // With neither a header nor a pull-to-refresh row, rootIndex stays -1 and the
                // comment lands at index 0.
                int rootIndex = indexOfType(AdFlags.COMMENT_TYPE);
                if (rootIndex == -1)
                    rootIndex = indexOfType(AdFlags.COMMENT_PULL_TO_REFRESH);
                insertItem(rootIndex + 1, newItem);
            } else {
                // A reply goes directly under its target row, above any rows that already followed
                // it.
                insertItem(items.indexOf(target) + 1, newItem);
            }
        } else {
            // With no header yet, the empty row is turned into the header; failing that the
            // comment follows the pull-to-refresh row; failing both it waits in pendingItems.
            if (indexOfType(AdFlags.COMMENT_TYPE) == -1) {
                int emptyIndex = findEmptyIndex();

                if (emptyIndex != -1) {
                    setItem(emptyIndex, new ListItem2<>(AdFlags.COMMENT_TYPE, UUID.randomUUID().toString(), totalCount));
                    insertItem(emptyIndex + 1, newItem);
                } else {
                    int pullToRefreshIndex = indexOfType(AdFlags.COMMENT_PULL_TO_REFRESH);
                    if (pullToRefreshIndex != -1) {
                        insertItem(pullToRefreshIndex + 1, newItem);
                    } else {
                        if (pendingItems == null)
                            pendingItems = new ArrayList();

                        pendingItems.add(newItem);
                    }
                }
            } else {
                int emptyIndex = findEmptyIndex();
                // With a header present, the comment replaces the empty row if one is shown,
                // otherwise it becomes the first row under the header.
                if (emptyIndex == -1) {
                    insertItem(indexOfType(AdFlags.COMMENT_TYPE) + 1, newItem);
                } else {
                    setItem(emptyIndex, newItem);
                }
            }
        }

        setCount(totalCount + 1);
        return newItem;
    }

    /**
     * Index of the first COMMENT_EMPTY row, or -1 when none is shown.
     */
    public final int findEmptyIndex() {
        for (ListItem2 item : (ArrayList<ListItem2>) items) {
            if (item.type == AdFlags.COMMENT_EMPTY) {
                return items.indexOf(item);
            }
        }

        return -1;
    }

    /**
     * Linear scan returning the index of the first row of the given type, or -1.
     */
    public final int indexOfType(@NonNull AdFlags type) {
        for (int i = 0; i < items.size(); i ++) {
            if (((ListItem2) items.get(i)).type == type)
                return i;
        }

        return -1;
    }

    /**
     * Removes a comment or reply row, adjusts the counts and the rows around it, asks the service
     * to delete the current user's non-local comment, and returns how many comments the deletion
     * accounts for. A row no longer in the list returns 0 with nothing changed and no request
     * sent.
     */
    public final int removeItem(@NonNull ListItem2<?> data) {
        CommentData comment = (CommentData) data.data;
        int position = items.indexOf(data);
        if (position < 0)
            return 0;

        int deleted = 0;
        if (data.type == AdFlags.COMMENT) {
            ArrayList<ListItem2<?>> children = new ArrayList<>();
            // Collects the unbroken run of reply and see-all rows under the comment, stopping at
            // the first row of any other type.
            for (int i = position + 1; i < items.size() &&
                    (((ListItem2<?>) getItem(i)).type == AdFlags.COMMENT_REPLY
                            || ((ListItem2<?>) getItem(i)).type == AdFlags.COMMENT_SEE_ALL); i ++) {
                children.add((ListItem2<?>) getItem(i));
            }
            removeAll(children);

            // The count uses the comment's replyCount, not the reply rows shown. Example:
            // replyCount 5 with two reply rows and a see-all row removes three rows, returns 6 and
            // takes totalCount from 10 to 4.
            deleted += comment.replyCount;
            remove(data);
            setCount(Math.max(totalCount - deleted - 1, 0));
            deleted += 1;
        } else if (data.type == AdFlags.COMMENT_REPLY) {
            if (totalCount > 0)
                setCount(totalCount - 1);

            remove(data);
            // Walks upward to the nearest COMMENT row, taken as the reply's parent, drops the
            // reply from its replies, lowers its replyCount by one and refreshes that row.
            for (int i = position - 1; i > 0; i --) {
                if (((ListItem2<?>) getItem(i)).type == AdFlags.COMMENT) {
                    CommentData parent = (CommentData) ((ListItem2) getItem(i)).data;
                    for (Iterator<CommentData> it = parent.replies.iterator(); it.hasNext(); ) {
                        CommentData child = it.next();
                        if (child.id.equals(comment.id)) {
                            it.remove();
                            parent.replyCount -= 1;
                            break;
                        }
                    }
                    refreshItem((ListItem2<?>) getItem(i));
                    break;
                }
            }

            // After the removal, position holds the row that followed the reply; the scan stops at
            // the next COMMENT and adjusts only the first see-all row before it. Example: a
            // see-all of 3 becomes 2, while one of 1 is removed.
            for (int i = position; i < items.size(); i ++) {
                ListItem2<?> next = (ListItem2<?>) getItem(i);
                if (next.type == AdFlags.COMMENT) {
                    break;
                } else if (next.type == AdFlags.COMMENT_SEE_ALL) {
                    if (next.data instanceof Integer) {
                        int childCount = (Integer) next.data;
                        if (childCount <= 1) {
                            removeAt(i);
                        } else {
                            setItem(i, new ListItem2<>(AdFlags.COMMENT_SEE_ALL, UUID.randomUUID().toString(), childCount - 1));
                        }
                    }
                    break;
                }
            }

            deleted += 1;
        }

        // Restores the empty state: an empty row alone when the list is now empty, or an empty row
        // under the header when the count has reached 0.
        if (items.isEmpty()) {
            insertItem(items.size(), new ListItem2<>(AdFlags.COMMENT_EMPTY,
                    UUID.randomUUID().toString(), new ListItem2.Placeholder()));
        } else {
            int typeFlagIndex = indexOfType(AdFlags.COMMENT_TYPE);
            if (typeFlagIndex != -1 && totalCount == 0) {
                insertItem(typeFlagIndex + 1, new ListItem2<>(
                        AdFlags.COMMENT_EMPTY, UUID.randomUUID().toString(),
                        new ListItem2.Placeholder()));
            }
        }

        // The service is asked only for comments that exist there and belong to the current user,
        // and receives the same count this method returns.
        if (!comment.isLocal() &&
                contentId != null && sourceType != null && comment.user != null &&
                commentsApi.isCurrentUser(comment.user.userId)) {
            commentsApi.deleteComment(
                    contentId,
                    deleted,
                    sourceType,
                    comment.id,
                    comment.user.userId);
        }

        return deleted;
    }

    /**
     * Shows the report-abuse popup listing the available reasons; ShareResultCallback2 is given
     * the controller, the context, the reasons and the reported row for the choice made. Does
     * nothing until the source is bound.
     */
    public final void reportComment(@NonNull Context ctx, @NonNull ListItem2<?> data) {
        if (sourceType == null || contentId == null)
            return;

        List<CommentReportHelper.ReportReason> reportReasons = CommentReportHelper.getReportReasons();

        ArrayList items = CommentReportHelper.buildReasonItems(StringIds.comments_report_edit_hint,
                reportReasons);

        SheetHost.from(ctx)
                .show(DynamicInAppropriatePopup.createPopup(
                        items, new ShareResultCallback2(this, ctx, reportReasons, data), StringIds.comments_report_abuse));
    }

    /**
     * Sends a new comment or reply to the service; ReplyCallback is given the target row and the
     * row passed here, along with the caller's callback.
     */
    public final void postComment(@NonNull ListItem2 data, @Nullable ListItem2 target, @Nullable CommentData.Origin parentRoot,
                     @Nullable MediaInfo mediaInfo, @Nullable String text, int result, @NonNull BaseCommentFragment.PostCommentCallback callback) {
        if (contentId == null || sourceType == null) {
            // Fails at once with code -2 and sends nothing while the source is unbound.
            callback.onError(new ApiResult("ERROR", null, -2));
            return;
        }
        String commentKey = commentsKey;

        String threadId = null;
        String parentId = null;
        String replyId = null;
        // A reply takes thread, parent and the replied-to user's id from parentRoot; a top-level
        // comment sends all three as null.
        if (parentRoot != null) {
            threadId = parentRoot.threadId;
            parentId = parentRoot.parentId;
            replyId = parentRoot.replyTo.userId;
        }

        commentsApi.postComment(contentId, commentKey, sourceType, mediaInfo, text, threadId, parentId, replyId, result, new ReplyCallback(this, target, data, callback));
    }

    /**
     * The first page of the comments: the page's load when shown, and its pull to refresh. No comments are held
     * before it (refresh, the page's initial items, keeps the default). Clears highlight and header state, so the
     * reloaded first page builds a fresh header.
     */
    @Override
    public void loadData(@Nullable FeedLoadCallback callback) {
        // If contentId or sourceType is unset, no request is sent and the callback is never
        // called.
        highlightPosition = 0;
        emptyStateAdded = false;
        // As for later pages, an offset of 5 goes only with a target thread (around its target comment).
        if (contentId != null && sourceType != null)
            commentsApi.loadHotComments(contentId, sourceType, TextUtils.isEmpty(targetParentId) ? 0 : 5, targetCommentId, new ReplyCallbackAdapter(this, callback));
    }

    @Override
    public void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener callback) {
        // Only a LOAD_MORE row starts a request; for any other row the callback is not called.
        if (item.type == AdFlags.LOAD_MORE) {
            String contentId = this.contentId;
            if (contentId == null)
                contentId = "";

            String source = this.sourceType;
            if (source == null)
                source = "";

            int limit = TextUtils.isEmpty(targetParentId) ? 0 : 5;

            LoadMoreInfo loadMoreInfo = item.data;
            String cursor = loadMoreInfo.cursor;
            // With no cursor on the LOAD_MORE row, the target comment id is sent as the cursor.
            if (TextUtils.isEmpty(cursor))
                cursor = targetCommentId;

            commentsApi.loadHotComments(contentId, source, limit, cursor,
                    new FeedAdapter.ApiCallback() {
                        @Override
                        public void onSuccess(@NonNull Object data) {
                            HotRepliesResponse response = (HotRepliesResponse) data;
                            // buildItems also updates totalCount, hasMore and emptyStateAdded
                            // before the rows are handed on.
                            callback.onItemsLoaded(buildItems(CommentsController.this, response));
                            if (listener != null)
                                listener.onLoaded();

                            // The target ids are cleared only after scrollToTarget has used them.
                            scrollToTarget(CommentsController.this);
                            targetCommentId = null;
                            targetParentId = null;

                            mergePending(CommentsController.this);
                        }


                        @Override
                        public void onError(@NonNull ApiResult result) {
                            callback.onError(result.code, result.message);

                            targetCommentId = null;
                            targetParentId = null;

                            // A failed page removes its LOAD_MORE row, so no row is left to load
                            // it again; an empty row is appended only if none is shown.
                            remove(item);
                            if (indexOfType(AdFlags.COMMENT_EMPTY) == -1)
                                addItem(new ListItem2<>(AdFlags.COMMENT_EMPTY, UUID.randomUUID().toString(), new ListItem2.Placeholder()));

                            if (pendingItems != null)
                                pendingItems.clear();
                        }

                        @Override
                        public boolean isCancelled() {
                            // The request is never treated as cancelled.
                            return false;
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        }
    }

    /**
     * Places queued comments below the header or, failing that, the pull-to-refresh row, then
     * removes the empty row; with neither, an empty row is first turned into a header. When none
     * of the three rows exists, the queue is emptied without inserting anything.
     */
    public static void mergePending(CommentsController cc) {
        if (cc.pendingItems == null || cc.pendingItems.isEmpty())
            return;

        int rootIndex = cc.indexOfType(AdFlags.COMMENT_TYPE);
        if (rootIndex == -1)
            rootIndex = cc.indexOfType(AdFlags.COMMENT_PULL_TO_REFRESH);

        if (rootIndex != -1) {
            cc.insertAll(rootIndex + 1, cc.pendingItems);

            // The empty row is looked up after the insert, so its index already accounts for the
            // inserted rows.
            int emptyIndex = cc.indexOfType(AdFlags.COMMENT_EMPTY);
            if (emptyIndex != -1)
                cc.removeAt(emptyIndex);
        } else {
            int emptyIndex = cc.indexOfType(AdFlags.COMMENT_EMPTY);
            if (emptyIndex != -1) {
                cc.setItem(emptyIndex, new ListItem2<>(AdFlags.COMMENT_TYPE, UUID.randomUUID().toString(), cc.totalCount));
                cc.insertAll(emptyIndex + 1, cc.pendingItems);
            }
        }

        cc.pendingItems.clear();
    }

    /**
     * Turns one page into rows without touching the list itself, while updating the controller's
     * totalCount, hasMore and emptyStateAdded.
     */
    public static ArrayList buildItems(CommentsController cc, HotRepliesResponse data) {
        ArrayList result = new ArrayList();

        // The service's total replaces any count adjusted locally since the last page.
        cc.totalCount = data.total;

        List<CommentData> hotReplies = data.items;
        if (!hotReplies.isEmpty()) {
            if (!cc.emptyStateAdded) {
                if (!TextUtils.isEmpty(cc.targetParentId) && !TextUtils.isEmpty(cc.targetCommentId))
                    result.add(new ListItem2<>(AdFlags.COMMENT_PULL_TO_REFRESH, UUID.randomUUID().toString(), new ListItem2.Placeholder()));
                else
                    result.add(new ListItem2<>(AdFlags.COMMENT_TYPE, UUID.randomUUID().toString(), cc.totalCount));
                cc.emptyStateAdded = true;
            }

            for (CommentData comment : hotReplies) {
                comment.sourceType = cc.sourceType;

                ListItem2<CommentData> commentRow = new ListItem2<>(AdFlags.COMMENT, comment.id, comment);
                if (!TextUtils.isEmpty(cc.targetParentId) && !TextUtils.isEmpty(cc.targetCommentId)
                        && cc.targetCommentId.equals(comment.id)) {
                    commentRow.addFlags(Integer.MIN_VALUE);
                }

                result.add(commentRow);
                CommentData rowComment = commentRow.data;
                if (!rowComment.replies.isEmpty()) {
                    ArrayList<ListItem2<?>> children = new ArrayList<>();
                    for (CommentData reply : rowComment.replies) {
                        reply.sourceType = cc.sourceType;
                        children.add(new ListItem2<>(AdFlags.COMMENT_REPLY, reply.id, reply));
                    }

                    // A see-all row carrying the full replyCount follows only when there are more
                    // than two replies. Example: replyCount 7 with two embedded replies gives two
                    // reply rows and a see-all of 7; replyCount 2 gives no see-all row.
                    if (rowComment.replyCount > 2) {
                        children.add(new ListItem2<>(AdFlags.COMMENT_SEE_ALL, UUID.randomUUID().toString(), rowComment.replyCount));
                    }

                    result.addAll(children);
                }
            }

            LoadMoreInfo loadMore = data.loadMore;
            // The LOAD_MORE row carries the page's LoadMoreInfo, whose cursor loadMore sends for
            // the next page.
            if (loadMore.hasMore || !TextUtils.isEmpty(loadMore.cursor)) {
                cc.hasMore = true;
                result.add(new ListItem2<>(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), loadMore));
            } else {
                cc.hasMore = false;
            }
        } else {
            // An empty page adds the header and empty rows, each only if missing, and only while
            // the list holds no COMMENT row; an empty page after real comments adds nothing.
            if (cc.indexOfType(AdFlags.COMMENT) == -1) {
                if (cc.indexOfType(AdFlags.COMMENT_TYPE) == -1)
                    result.add(new ListItem2<>(AdFlags.COMMENT_TYPE, UUID.randomUUID().toString(), cc.totalCount));
                if (cc.indexOfType(AdFlags.COMMENT_EMPTY) == -1)
                    result.add(new ListItem2<>(AdFlags.COMMENT_EMPTY, UUID.randomUUID().toString(), new ListItem2.Placeholder()));
                cc.emptyStateAdded = true;
            }
        }

        return result;
    }

    /**
     * Records where the target comment row sits and tells the listener. Runs only with a target
     * thread open and no position recorded yet; only COMMENT rows are matched, so a target that is
     * a reply is not found.
     */
    public static void scrollToTarget(CommentsController controller) {
        if (TextUtils.isEmpty(controller.targetParentId) || TextUtils.isEmpty(controller.targetCommentId) || controller.highlightPosition > 0)
            return;

        // Find the position of the target comment
        int targetPos = -1;
        for (int i = 0; i < controller.items.size(); i ++) {
            ListItem2 item = (ListItem2) controller.items.get(i);
            if (item.type == AdFlags.COMMENT) {
                CommentData comment = (CommentData) item.data;
                if (controller.targetCommentId.equals(comment.id)) {
                    targetPos = i;
                    break;
                }
            }
        }

        if (targetPos >= 0) {
            controller.highlightPosition = targetPos;

            if (controller.listener != null)
                controller.listener.onTargetFound();
        }

        controller.listener = null;
    }

    /**
     * Uses "clip" for a ClipPost and "squad" otherwise, combined with "normal". authorId takes the
     * length in seconds of the post's video, and keeps its previous value for a post without one.
     */
    public final void bindSource(@NonNull FeedItemData p) {
        String catId = p instanceof ClipPost ? "clip" : "squad";
        String id = p.id;
        String publisherId = p.author.userId;
        int count = p.commentCount;

        sourceType = StringUtils.firstNonEmpty(catId, "normal");
        contentId = id;
        commentsKey = null;
        this.publisherId = publisherId;
        // Assigned directly rather than through setCount, so a header row already shown keeps its
        // old number until the next setCount or loaded page.
        this.totalCount = count;

        if (p.getVideo() != null) {
            this.authorId = p.getVideo().duration;
        }
    }

    /**
     * Negative counts are ignored, leaving totalCount as it was. The header row is replaced, under
     * a fresh random id, by one carrying the new count; with no header the count is only stored.
     */
    public final void setCount(final int count) {
        if (count < 0)
            return;

        totalCount = count;

        int index = indexOfType(AdFlags.COMMENT_TYPE);
        if (index != -1) {
            setItem(index, new ListItem2<>(AdFlags.COMMENT_TYPE,
                    UUID.randomUUID().toString(), Math.max(0, totalCount)));
        }
    }
}
