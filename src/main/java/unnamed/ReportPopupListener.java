package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The reasons picked in the report sheet of a profile's options menu: the user is reported with
 * them, as ReportReasonCallback reports a comment.
 */
public final class ReportPopupListener implements FeedbackReporter {
    @NonNull
    public final ArrayList items;
    @NonNull
    public final List<CommentReportHelper.ReportReason> reasons;
    @NonNull
    public final Context context;
    @NonNull
    public final UserInfo user;
    @NonNull
    public final ReportCallback callback;

    public ReportPopupListener(@NonNull ArrayList items, @NonNull List<CommentReportHelper.ReportReason> reasons,
            @NonNull Context context, @NonNull UserInfo user, @NonNull ReportCallback callback) {
        this.items = items;
        this.reasons = reasons;
        this.context = context;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onReasonsSelected(@NonNull List<FeedbackReason> selected) {
        CommentReportHelper.ReportPayload report = CommentReportHelper.buildReport(selected, reasons);
        com.opera.android.App.appState().getNewsFeedBackend().feedHost.reportUser(context, user.userId, report.reasons, report.remarksJson, callback);
    }
}
