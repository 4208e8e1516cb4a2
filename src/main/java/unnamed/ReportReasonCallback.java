package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The reasons picked in the report popup of an article comment (CommentListController.reportComment): the report goes
 * to the server for the comment and its author, as the comments page's reports do (ShareResultCallback2).
 */
public final class ReportReasonCallback implements FeedbackReporter {
    @NonNull
    public final CommentListController controller;
    @NonNull
    public final View sourceView;
    @NonNull
    public final List<CommentReportHelper.ReportReason> reasons;
    @NonNull
    public final CommentData comment;

    public ReportReasonCallback(@NonNull CommentListController controller, @NonNull View sourceView,
            @NonNull List<CommentReportHelper.ReportReason> reasons, @NonNull CommentData comment) {
        this.controller = controller;
        this.sourceView = sourceView;
        this.reasons = reasons;
        this.comment = comment;
    }

    @Override
    public void onReasonsSelected(@NonNull List<FeedbackReason> selected) {
        String postId = controller.getFeedKey();
        if (comment.user == null || postId == null || controller.feed == null) {
            return;
        }
        CommentReportHelper.ReportPayload report = CommentReportHelper.buildReport(selected, reasons);
        String newsId = controller.feed.newsId;
        controller.newsApi.reportComment(sourceView.getContext(), newsId == null ? "" : newsId, postId, comment.id,
                comment.user.userId, report.reasons, report.remarksJson, controller.getSortType(), new CommentReportCallback());
    }
}
