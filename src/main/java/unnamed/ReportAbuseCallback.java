/*
 * On accept, looks up report reasons in the current feed config for the article's source type. If
 * reasons are found, it shows an inappropriate-content sheet with those reasons and a listener
 * bound to the article. The accepted value is ignored.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.recommendations.feedback.InAppropriatePopup;
import com.opera.android.recommendations.newsfeed_adapter.BigCardViewHolder;

import java.util.List;
import java.util.Map;

public final class ReportAbuseCallback implements Consumer2 {

    public final BigCardViewHolder adapter;
    public final View anchor;
    public final NewsArticle item;

    public ReportAbuseCallback(final BigCardViewHolder adapter,
                               final NewsArticle item,
                               final View anchor) {
        this.adapter = adapter;
        this.item = item;
        this.anchor = anchor;
    }

    @Override
    public void accept(final Object unused) {
        adapter.getClass();
        final Context context = anchor.getContext();
        final NewsArticle item = this.item;
        final FeedConfig config = FeedConfigProvider.getInstance().config;
        List<FeedbackReason> reasons = null;
        // A missing config or reason map leaves reasons null, and then no sheet is shown.
        if (config != null) {
            final Map<String, List<FeedbackReason>> abuseReports = config.reportReasons;
            if (abuseReports != null) {
                // Reasons for the article's source type win; the "fallback" entry is used only when
                // that type has none.
                reasons = abuseReports.get(item.sourceType);
                if (reasons == null) {
                    reasons = abuseReports.get("fallback");
                }
            }
        }
        // Only null suppresses the sheet, so an empty list still shows one.
        if (!(reasons == null)) {
            // The sheet is shown through the sheet manager found from the anchor view's context,
            // titled with the report-abuse string.
            SheetManager sheetManager = SheetHost.from(context);
            AbuseReportListener listener = new AbuseReportListener(item);
            sheetManager.show(InAppropriatePopup.create(StringIds.comments_report_abuse, null, listener,
                    reasons, true));
        }
    }
}
