/*
 * Sends a comment report once the user picks feedback reasons. The chosen reasons and the stored
 * items become a report payload. That payload goes through the backend's user sync with the
 * controller's key, content id, comment id, author id and source type.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.List;

public final class ShareResultCallback2 implements FeedbackReporter {
    public final Context context;
    public final List items;
    public final ListItem2 response;
    public final CommentsController owner;

    @Override
    public final void onReasonsSelected(@NonNull List<FeedbackReason> remarks) {
        CommentsController commentsController = this.owner;
        // A null list sends nothing.
        if (remarks != null) {
            // response.data must be a CommentData, or the cast throws ClassCastException.
            CommentData commentItem = (CommentData) this.response.data;
            // Comments without an author are not reported, since the author's id is sent.
            if (commentItem.user != null) {
                CommentReportHelper.ReportPayload report =
                        CommentReportHelper.buildReport(remarks, this.items);
                App.appState().getNewsFeedBackend().userInfoSync.reportComment(this.context,
                        commentsController.commentsKey == null ? "" : commentsController.commentsKey,
                        commentsController.contentId, commentItem.id, commentItem.user.userId,
                        report.reasons, report.remarksJson, commentsController.sourceType,
                        new CommentReportCallback());
            }
        }
    }

    public ShareResultCallback2(CommentsController commentsController, Context context, List result,
            ListItem2 commentItemListItem) {
        this.owner = commentsController;
        this.context = context;
        this.items = result;
        this.response = commentItemListItem;
    }
}
