package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * What StartPageFeedFactory hands the layout adapter that builds a category page's feed: the page's views and
 * helpers (holder), the pool the page's list shares its view holders through, and the category's key.
 */
public final class StartPageBuilder {
    @NonNull
    public final FeedLayoutContext holder;
    @NonNull
    public final RecyclerView.RecycledViewPool viewPool;
    @NonNull
    public final String key;

    public StartPageBuilder(@NonNull FeedLayoutContext holder, @NonNull RecyclerView.RecycledViewPool viewPool, @NonNull String key) {
        this.holder = holder;
        this.viewPool = viewPool;
        this.key = key;
    }

    /** The live card list of each start page feed, shared by all category pages. */
    public static final com.opera.android.startpage.framework.FeedRegistry FEEDS = new com.opera.android.startpage.framework.FeedRegistry();

    /**
     * The feed of one category page (FeedBuilder, CardFeedListAdapter): the category's binder
     * (StartPageFeedBinder) builds the card list, whose cards load their details while availability
     * allows it; a source of no category shows the main feed.
     */
    @NonNull
    public FeedHolder createHolder(@NonNull FeedSource source, @androidx.annotation.Nullable Availability availability) {
        ContentRef key = new ContentRef(source.config != null ? source.config : FeedConfig2.DEFAULT);
        StartPageFeedBinder binder = new StartPageFeedBinder(com.opera.android.App.appState(), new FeedState2(), new SectionState(),
                null, new NewsfeedItemTracker(), null, FEEDS, availability, holder.feedAnimator, new FeedLoader<>(), null, key);
        com.opera.android.recommendations.newsfeed_adapter.NewsFeedSectionAdapter cards =
                (com.opera.android.recommendations.newsfeed_adapter.NewsFeedSectionAdapter) binder.createAdapter();
        // The card tracker follows the page's refreshes and its end, as the card list does.
        cards.presenter.register(binder.layoutParams);
        return new BinderFeedHolder(binder, cards);
    }
}
