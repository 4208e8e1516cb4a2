/*
 * Feedback option that reports an article as inappropriate. perform looks for report reasons on
 * the article first, then in the feed config under the article's category, then under the fallback
 * key. With reasons it shows a popup sheet built from them, the optional callback and a selection
 * handler. Without any, it calls the listener directly with an empty list.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.recommendations.feedback.InAppropriatePopup;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class InappropriateReportAction extends FeedbackOption {
    @Nullable
    public final Consumer2<?> callback;

    public InappropriateReportAction(@NonNull NewsArticle newsArticle, @NonNull FeedbackReporter listener, @Nullable Consumer2<?> consumer2) {
        super(newsArticle, R.glyph.glyph_news_feedback_inappropriate, R.string.comments_report_abuse, listener);
        this.callback = consumer2;
    }

    @Override
    public final void perform(@NonNull Context context) {
        NewsArticle newsArticle = this.article;
        List reasons = newsArticle.reportReasons;
        if (reasons == null || reasons.isEmpty()) {
            FeedConfig feedConfig = FeedConfigProvider.getInstance().config;
            // Reset so that an empty article list does not carry over; reasons stays null unless
            // the config map supplies a list.
            reasons = null;
            if (feedConfig != null) {
                Map<String, List<FeedbackReason>> map = feedConfig.reasonsByType;
                if (map != null) {
                    reasons = map.get(newsArticle.category);
                    if (reasons == null) {
                        // A category entry wins. A category with no entry, or one mapped to null,
                        // uses the fallback entry.
                        reasons = map.get("fallback");
                    }
                }
            }
        }
        if (reasons != null && !reasons.isEmpty()) {
            // Mode 3 binds the handler to this option; what that mode does lies in
            // SelectionHandler.
            SelectionHandler handler = new SelectionHandler(this, 3);
            SheetManager sheetManager = SheetHost.from(context);
            Consumer2<?> callback = this.callback;
            sheetManager.show(InAppropriatePopup.create(this.textRes, callback, handler, reasons, true));
        } else {
            List<FeedbackReason> emptyReasons = Collections.emptyList();
            if (!CollectionUtils2.isNullOrEmpty(emptyReasons)) {
                Toast2.make(App.appContext, getThanksMessage(), 2500).show(false);
            }
            // With no reasons anywhere, the report goes straight to the listener without showing a
            // sheet.
            this.listener.onReasonsSelected(emptyReasons);
        }
    }

    @NonNull
    public final String getThanksMessage() {
        return App.appContext.getResources().getString(R.string.thanks_for_report);
    }
}
