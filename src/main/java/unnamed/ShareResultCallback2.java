package unnamed;

import android.content.Context;

import com.opera.android.App;

import java.util.List;

public final class ShareResultCallback2 implements ReportReasonsListener {
    public final Context context;
    public final List items;
    public final ListItem2 response;
    public final CommentsController owner;

    @Override
    public final void onReasonsSelected(List remarks) {
        CommentsController commentsController = this.owner;
        // Null remarks report nothing.
        if (remarks != null) {
            // response.data must be a CommentItem, or the cast throws ClassCastException.
            PostItem commentItem = (CommentItem) this.response.data;
            // Comments without media are not reported, since media.id is sent.
            if (commentItem.media != null) {
                CommentReportHelper.ReportPayload report =
                        CommentReportHelper.buildReport(remarks, this.items);
                // A null commentsKey is sent as an empty string.
                App.appState().getNewsFeedBackend().userInfoSync.reportComment(this.context,
                        commentsController.commentsKey == null ? "" : commentsController.commentsKey,
                        commentsController.contentId, commentItem.id, commentItem.media.id,
                        report.reasons, report.remarksJson, commentsController.sourceType,
                        new ReportCallback());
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
