/*
 * Turns a set of article entries into big cards for a dated article source, putting a date header
 * before each card whose day differs from the previous one. It appends the items and reports the
 * outcome to an optional consumer. Clearing instead marks the source broken and reports failure.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class FeedLoadCallback2 implements SetUpdateListener {
    public final com.opera.android.recommendations.newsfeed_adapter.DatedArticleSource adapter;
    public final Consumer2 listener;

    public FeedLoadCallback2(com.opera.android.recommendations.newsfeed_adapter.DatedArticleSource source, Consumer2 consumer2) {
        this.adapter = source;
        this.listener = consumer2;
    }

    @Override
    public final void onClear() {
        this.adapter.setLoadState(FeedSink.LoadState.BROKEN);
        Consumer2 consumer2 = this.listener;
        if (consumer2 != null) {
            consumer2.accept(RefreshResult.FAILURE);
        }
    }

    @Override
    public final void onItemsChanged(@NonNull Set<ArticleEntry> set) {
        com.opera.android.recommendations.newsfeed_adapter.ArticleCardItem.CardType cardType;
        com.opera.android.recommendations.newsfeed_adapter.DatedArticleSource source = this.adapter;
        ArrayList arrayList = new ArrayList();
        for (ArticleEntry entry : set) {
            // Each entry is copied first. Then the copy's feedback origin, and its publisher's if
            // it has one, are set to the source's origin.
            ArticleEntry copy = ArticleEntry.copyOf(entry);
            copy.feedback.origin = source.getFeedbackOrigin();
            PublisherInfo publisherInfo = copy.publisher;
            if (publisherInfo != null) {
                publisherInfo.feedbackInfo.origin = source.getFeedbackOrigin();
            }
            if (copy.isCricket()) {
                cardType = com.opera.android.recommendations.newsfeed_adapter.ArticleCardItem.CardType.BIG_CRICKET_CARD;
            } else {
                cardType = com.opera.android.recommendations.newsfeed_adapter.ArticleCardItem.CardType.BIG_CARD;
            }
            com.opera.android.recommendations.newsfeed_adapter.ArticleCardItem cardItem = new com.opera.android.recommendations.newsfeed_adapter.ArticleCardItem(cardType, copy, source.cardContext);
            Calendar instance = Calendar.getInstance();
            // The timestamp is in seconds, so it is turned into milliseconds and formatted as day,
            // short month and year in the default locale and time zone.
            instance.setTimeInMillis(TimeUnit.SECONDS.toMillis(copy.timestampSeconds));
            String format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(instance.getTime());
            // lastDateLabel is stored on the source, so it carries over between calls. A new batch
            // that continues the previous day therefore starts without a header, and only the
            // first card of each new day gets one.
            if (!format.equals(source.lastDateLabel) || source.lastDateLabel == null) {
                source.lastDateLabel = format;
                arrayList.add(new DateHeaderItem(format));
            }
            arrayList.add(cardItem);
        }
        com.opera.android.recommendations.newsfeed_adapter.DatedArticleSource.appendItems(source, arrayList, true);
        Consumer2 consumer2 = this.listener;
        if (consumer2 != null) {
            // Always passes true first. The second flag is false only when the set was empty and
            // no item was built.
            consumer2.accept(RefreshResult.of(true, !arrayList.isEmpty()));
        }
    }
}
