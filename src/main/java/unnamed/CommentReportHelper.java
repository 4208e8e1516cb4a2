/*
 * Builds a comment-abuse report. getReportReasons fixes the display order, and buildReasonItems
 * turns those reasons into FeedbackReason rows whose id is the row's position. buildReport maps
 * the chosen ids back through the same list. It joins the reason codes with '|' and wraps the free
 * text typed for OTHER as JSON remarks. The list passed to buildReport must be the one the items
 * were built from, or ids resolve to the wrong reasons.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentReportHelper {
    /**
     * OTHER is listed last even though its code is 0; positions here, not codes, become item ids.
     */
    public static @NonNull List<ReportReason> getReportReasons() {
        return Arrays.asList(
                new ReportReason[]{
                        ReportReason.REPORT_AD, ReportReason.REPORT_PG, ReportReason.REPORT_RUDE,
                        ReportReason.REPORT_TH, ReportReason.REPORT_RA, ReportReason.OTHER
                }
        );
    }

    public static @NonNull CommentReportHelper.ReportPayload buildReport(@NonNull List<FeedbackReason> itemList, @NonNull List<ReportReason> reportReasonList) {
        ArrayList reasons = new ArrayList();
        String remarksString = null;

        for (FeedbackReason item : itemList) {
            // A non-numeric id throws NumberFormatException; numeric ids outside the list are
            // skipped silently.
            int index = Integer.parseInt(item.id);
            if (index >= 0 && index < reportReasonList.size()) {
                ReportReason reason = reportReasonList.get(index);
                reasons.add(reason);
                if (reason == ReportReason.OTHER) {
                    // Only the OTHER row's text is kept; if OTHER is selected more than once, the
                    // last one wins.
                    remarksString = item.content;
                }
            }
        }

        StringBuilder reportReasonStringBuilder = new StringBuilder();
        String remarksJson = null;
        // With no remarks text, remarksJson stays null and only the reason codes are sent.
        if (!TextUtils.isEmpty(remarksString)) {
            try {
                remarksJson = (new JSONObject()).putOpt("remarks", remarksString).toString();
            } catch (JSONException exception) {
                throw new RuntimeException(exception);
            }
        }

        // Example: selecting the spam and rude rows gives codes 1 and 3, joined as "1|3"; an empty
        // selection gives "".
        for (int k = 0; k < reasons.size(); k++) {
            reportReasonStringBuilder.append(((ReportReason) reasons.get(k)).code);
            if (k < reasons.size() - 1) {
                reportReasonStringBuilder.append('|');
            }
        }

        return new CommentReportHelper.ReportPayload(reportReasonStringBuilder.toString(), remarksJson);
    }

    public static @NonNull ArrayList buildReasonItems(int inputHint, @NonNull List reportReasons) {
        ArrayList itemList = new ArrayList();

        for (int i = 0; i < reportReasons.size(); ++i) {
            ReportReason reason = (ReportReason) reportReasons.get(i);
            boolean isOther = false;
            if (reason == ReportReason.OTHER) {
                isOther = true;
            }

            // The id is the position as a string ("0", "1", and so on), which buildReport parses
            // back.
            FeedbackReason item = new FeedbackReason(String.valueOf(i), App.appContext.getResources().getString(reason.titleRes), null);
            // Only the OTHER row gets an input field and the hint string; the other rows have null
            // hints and no input.
            item.hint = isOther ? App.appContext.getResources().getString(inputHint) : null;
            item.hasInput = isOther;
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * titleRes labels the row, and code is the number written into the report's reasons string.
     */
    public enum ReportReason {
        OTHER(StringIds.comments_abuse_other, 0),
        REPORT_AD(StringIds.comments_abuse_spam, 1),
        REPORT_PG(StringIds.comments_abuse_vulgar, 2),
        REPORT_RUDE(StringIds.comments_abuse_rude, 3),
        REPORT_TH(StringIds.comments_abuse_offensive, 4),
        REPORT_RA(StringIds.comments_abuse_racial, 5);

        public final int titleRes;
        public final int code;

        ReportReason(int titleRes, int code) {
            this.titleRes = titleRes;
            this.code = code;
        }
    }

    public static final class ReportPayload {
        public final @Nullable String reasons;
        public final @Nullable String remarksJson;

        public ReportPayload(@NonNull String reasons, @NonNull String remarksJson) {
            this.reasons = reasons;
            this.remarksJson = remarksJson;
        }
    }
}
