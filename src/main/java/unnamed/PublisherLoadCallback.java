package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The related publishers of the publisher a search is about: they are listed as publisher rows
 * right under its card (the top row), unless the search page is gone or the card was removed.
 */
public final class PublisherLoadCallback implements PublisherListener {
    @NonNull
    public final PublisherSearchFeed feed;

    public PublisherLoadCallback(@NonNull PublisherSearchFeed feed) {
        this.feed = feed;
    }

    @Override
    public void onLoaded(@NonNull Set<PublisherInfo> publishers) {
        if (feed.destroyed || publishers.isEmpty()) {
            return;
        }
        List<FeedItem2> items = feed.getItems();
        if (items.isEmpty() || !(items.get(0) instanceof PublisherCard)) {
            return;
        }
        String mainId = ((PublisherCard) items.get(0)).publisherInfo.id;
        List<FeedItem2> cards = new ArrayList<>();
        for (PublisherInfo info : publishers) {
            if (info.id.equals(mainId)) {
                continue;
            }
            PublisherInfo copy = PublisherInfo.copyKeepingFeedback(info, true);
            copy.feedbackInfo.origin = feed.feedbackOrigin;
            copy.feedbackInfo.related = true;
            cards.add(new PublisherCard(copy, null, feed.backend,
                    PublisherCard.CardSource.SEARCH_DETAIL_RELATED_PUBLISHERS, null, feed.searchQuery));
        }
        feed.insertItems(1, cards);
    }

    @Override
    public void onFailed() {
        onLoaded(Collections.emptySet());
    }
}
