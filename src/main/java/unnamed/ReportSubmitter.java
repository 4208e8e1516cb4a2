/*
 * Sends a user's report about a feed item to the news feed backend's tracker and thanks the user
 * with a toast. The item and the report details are fixed at construction. onReasonsSelected
 * passes the chosen reasons on to onReport, which picks the event type from the item's data and
 * enqueues it.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.List;

public final class ReportSubmitter implements ReportListener, FeedbackReporter {
    public final KeyedEntry reportSource;
    public final long timestampMs;
    public final String articleId;
    public final long startTime;
    public final long endTime;
    public final String reason;
    public final String details;
    public final androidx.media3.common.Format mediaFormat;
    public final BaseListener.Host options;

    public ReportSubmitter(KeyedEntry reportSource, long timestampMs, String articleId, long startTime, long endTime, String reason, String details, androidx.media3.common.Format mediaFormat, BaseListener.Host options) {
        this.reportSource = reportSource;
        this.timestampMs = timestampMs;
        this.articleId = articleId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.reason = reason;
        this.details = details;
        this.mediaFormat = mediaFormat;
        this.options = options;
    }

    /** The reasons picked in the report sheet. */
    @Override
    public void onReasonsSelected(@androidx.annotation.NonNull List<FeedbackReason> reasons) {
        // The reasons list becomes onReport's list argument unchanged, so the event records the
        // selected reasons in that slot.
        onReport(reasons);
    }

    @Override
    public void onReport(List attachmentPaths) {
        ListItem2 item = reportSource;

        final long timestampMs = this.timestampMs;
        final String articleId = this.articleId;
        final long startTime = this.startTime;
        final long endTime = this.endTime;
        final String reason = this.reason;
        final String details = this.details;
        final androidx.media3.common.Format format = this.mediaFormat;
        final BaseListener.Host status = this.options;

        NewsFeedBackend backend = App.appState().getNewsFeedBackend();
        // item.data is cast to FeedItemData, so any other data type fails here with
        // ClassCastException before anything is enqueued.
        final FeedItemData itemData = (FeedItemData) item.data;
        // The format is turned into a resolution string through NewsFeedBackend.formatResolution
        // before the branch.
        final String formatStr = NewsFeedBackend.formatResolution(format);

        FeedbackTracker tracker = backend.feedTracker;
        // Squad posts keep only attachments and the article id. Timestamp, time range,
        // reason, details and format are recorded only for other item types.
        if (itemData instanceof FeedItem3) {
            tracker.enqueueSquadEvent(new FeedbackTracker.SquadReportEvent(itemData, attachmentPaths, articleId));
        } else {
            tracker.enqueueClickEvent(new FeedbackTracker.VideoReportEvent(
                    itemData,
                    attachmentPaths,
                    timestampMs,
                    articleId,
                    startTime,
                    endTime,
                    reason,
                    details,
                    formatStr));
        }

        // The thanks toast appears when no page was given or the page is still active.
        if (status == null || status.isActive()) {
            // The toast is shown for 2500 ms; the duration is passed straight to Toast2.make.
            final int durationMs = 2500;
            Toast2.make(App.appContext, StringIds.thanks_for_report, durationMs).show(false);
        }
    }
}
