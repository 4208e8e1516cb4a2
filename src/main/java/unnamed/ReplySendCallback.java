package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.bar.FeedNewsCommentToolBar;

/** Hears that a comment sent from the comment bar was stored: the article's count and the bar's badge go up by one. */
public final class ReplySendCallback {
    public final CommentListController controller;
    public final boolean syncSquad;

    public ReplySendCallback(@NonNull CommentListController controller, boolean syncSquad) {
        this.controller = controller;
        this.syncSquad = syncSquad;
    }

    public void onSuccess(@NonNull CommentData comment) {
        if (controller.feed == null) {
            return;
        }
        controller.feed.commentCount++;
        FeedNewsCommentToolBar toolBar = controller.toolBar;
        if (toolBar != null) {
            toolBar.updateCommentCount();
        }
    }
}
