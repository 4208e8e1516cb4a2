/*
 * Builds a feed item source for the topic-category origin at a fixed start position, delegating to
 * the static BaseFeedAdapter.createSource.
 */
package unnamed;

import com.opera.android.recommendations.newsfeed_adapter.FeedSection;

public final class TopicCategoryBuilder implements SourceFactory {
    public final BaseFeedAdapter adapter;
    public final StartPageBuilder startPageBuilder;
    public final int index;

    public TopicCategoryBuilder(BaseFeedAdapter feedAdapter, StartPageBuilder startPageBuilder, FeedConfig config, int startPosition) {

    this.adapter = feedAdapter;
    this.startPageBuilder = startPageBuilder;
    this.index = startPosition;
}

    @Override
    public final ItemListSource build() {
        FeedSection.Origin source = FeedSection.Origin.TOPIC_CATEGORY;
        StartPageBuilder builder = this.startPageBuilder;
        // getClass only checks that the adapter is non-null, throwing NullPointerException
        // otherwise.
        adapter.getClass();
        return BaseFeedAdapter.createSource(builder, index, source);
    }
}
