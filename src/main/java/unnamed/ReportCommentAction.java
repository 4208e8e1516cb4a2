package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.social.DynamicInAppropriatePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a live comment's menu bubble (CommentLongClickListener): copy puts the text on the
 * clipboard, report asks for the reasons and reports the comment of the clip, delete takes the own
 * comment off the server and out of the list. The bubble closes on any entry.
 */
public final class ReportCommentAction implements View.OnClickListener {
    @NonNull
    public final LiveCommentAdapter adapter;
    @NonNull
    public final CommentData comment;
    @NonNull
    public final Context context;
    @Nullable
    public final UserInfo author;
    @NonNull
    public final CommentPopupMenu popup;

    public ReportCommentAction(@NonNull LiveCommentAdapter adapter, @NonNull CommentData comment, @NonNull Context context,
            @Nullable UserInfo author, @NonNull CommentPopupMenu popup) {
        this.adapter = adapter;
        this.comment = comment;
        this.context = context;
        this.author = author;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.hide();
        int id = view.getId();
        FeedHost feedHost = App.appState().getNewsFeedBackend().feedHost;
        String postId = adapter.requestSource.data.id;
        if (id == ViewIds.copy) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, comment.content));
            }
        } else if (id == ViewIds.report && author != null) {
            List<CommentReportHelper.ReportReason> reasons = CommentReportHelper.getReportReasons();
            ArrayList items = CommentReportHelper.buildReasonItems(StringIds.comments_report_edit_hint, reasons);
            FeedbackReporter reporter = selected -> {
                CommentReportHelper.ReportPayload report = CommentReportHelper.buildReport(selected, reasons);
                feedHost.reportComment(context, "", postId, comment.id, author.userId, report.reasons, report.remarksJson,
                        "clip", new CommentReportCallback());
            };
            SheetHost.from(context).show(DynamicInAppropriatePopup.createPopup(items, reporter, StringIds.comments_report_abuse));
        } else if (id == ViewIds.delete && author != null && feedHost.isCurrentUser(author.userId)) {
            feedHost.deleteComment(postId, 1, "clip", comment.id, author.userId);
            adapter.removeCommentItem(comment);
        }
    }
}
