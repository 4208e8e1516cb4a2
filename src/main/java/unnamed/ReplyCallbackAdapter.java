package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives the first page of a post's comments (on the first load and on refresh): the rows are
 * built and handed to the listener, then the target comment is searched and comments posted
 * meanwhile are merged in, as for later pages.
 */
public final class ReplyCallbackAdapter implements FeedAdapter.ApiCallback<Object> {
    @NonNull
    public final CommentsController controller;
    @Nullable
    public final ItemDataSource.ListResultListener callback;

    public ReplyCallbackAdapter(@NonNull CommentsController controller, @Nullable ItemDataSource.ListResultListener callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object data) {
        CommentsController cc = controller;
        if (callback != null) {
            callback.onItemsLoaded(CommentsController.buildItems(cc, (HotRepliesResponse) data));
        }
        if (cc.listener != null) {
            cc.listener.onLoaded();
        }
        CommentsController.scrollToTarget(cc);
        cc.targetCommentId = null;
        cc.targetParentId = null;
        CommentsController.mergePending(cc);
    }

    @Override
    public final void onError(@NonNull ApiResult error) {
        controller.targetCommentId = null;
        controller.targetParentId = null;
        if (controller.pendingItems != null) {
            controller.pendingItems.clear();
        }
        if (callback != null) {
            callback.onError(error.code, error.message);
        }
    }
}
