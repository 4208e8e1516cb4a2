package unnamed;

import androidx.annotation.NonNull;

/**
 * Kind 0 (CommentListController): the comment count of the controller's article, asked for when the
 * article came without one; the footer row then shows it.
 */
public final class FeedCallbacks2 implements FeedAdapter.ApiCallback<HotRepliesResponse<CommentCount>> {
    @NonNull
    public final CommentListController controller;
    public final int kind;

    public FeedCallbacks2(@NonNull CommentListController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onSuccess(HotRepliesResponse<CommentCount> result) {
        String key = controller.getFeedKey();
        if (controller.feed == null || key == null) {
            return;
        }
        for (CommentCount count : result.items) {
            if (key.equals(count.postId)) {
                controller.feed.commentCount = count.count;
            }
        }
        controller.updateFooter(null);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        // The article keeps the count it had; the footer is drawn from it as it stands.
        if (controller.feed != null) {
            controller.updateFooter(null);
        }
    }
}
