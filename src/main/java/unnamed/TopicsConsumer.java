package unnamed;

import java.util.List;

/**
 * Receives the results of one search section; the kind selects the target.
 * Kind 3 (PublisherSearchFeed): the "topic" section answered; its results become the primary
 * items, topics count as loaded, and the feed and trending card are refreshed, as the people
 * section does with the secondary items.
 */
public final class TopicsConsumer implements Consumer2 {
    public final Object target;
    public final int kind;

    public TopicsConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) {
        if (kind == 3) {
            PublisherSearchFeed feed = (PublisherSearchFeed) target;
            feed.topicLoaded = true;
            feed.primaryItems.clear();
            feed.primaryItems.addAll((List) value);
            feed.insertFeedItems();
            feed.loadTrendingCard();
        }
    }
}
