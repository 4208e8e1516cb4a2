/*
 * Connects one start page feed, identified by feedKey, to the news feed backend and the UI around
 * it. The constructor builds two item factories, a NewsFeedAdapter and an AuxiliaryFeedAdapter,
 * which share one pair of callback objects that hold this binder weakly. createAdapter then builds
 * a NewsFeedSectionAdapter over those factories. It hands that adapter to the feed state, section
 * state, section header and publisher controller, and keeps its presenter. Other methods read or
 * clear the feed's stored update period start, clear its cached items, build request contexts and
 * tune the RecyclerView.
 */
package unnamed;

import com.opera.android.BaseFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.newsfeed_adapter.ArticleCardItem;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.recommendations.newsfeed_adapter.NewsFeedSectionAdapter;
import com.opera.android.recommendations.views.ArticleCardViewHolder;
import com.opera.android.startpage.framework.FeedRegistry;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.lang.ref.WeakReference;

public final class StartPageFeedBinder implements FeedViewHolder2 {
    public final ContentRef feedKey;
    public final NewsFeedAdapter fetcher;
    public final AuxiliaryFeedAdapter loader;
    public final NewsfeedItemTracker layoutParams;
    @NonNull
    public final StartPageCardFactory listener;
    public final NewsFeedBackend newsfeed;
    @Nullable
    public final SectionHeader sectionHeader;
    /**
     * Null until createAdapter runs, then the presenter of the most recently created adapter.
     */
    @Nullable
    public FeedPresenter2 presenter;
    @Nullable
    public final NewsfeedPublisherController linkBinding;
    public final FeedRegistry feedRegistry;
    @NonNull
    public final FeedLoader feedConfig;
    @NonNull
    public final Availability viewConfig;
    @Nullable
    public ArticleCardViewHolder.OnCardActionListener pendingCallback;
    public final NewsFacade host;
    public final FeedState2 feedState;
    public final SectionState sectionState;

    public StartPageFeedBinder(
            @NonNull NewsFacade host,
            @NonNull FeedState2 feedState,
            @Nullable SectionState sectionState,
            @Nullable SectionHeader sectionHeader,
            @NonNull NewsfeedItemTracker layoutParams,
            @NonNull StartPageCardFactory listener,
            @NonNull FeedRegistry feedRegistry,
            @NonNull Availability viewConfig,
            @NonNull FeedAnimator uiAnimator,
            @NonNull FeedLoader feedConfig,
            @Nullable NewsfeedPublisherController linkBinding,
            @NonNull ContentRef feedKey
    ) {
        this.host = host;
        this.feedConfig = feedConfig;
        // The backend is fetched from the host once and reused for the cache and adapter calls.
        this.newsfeed = host.getNewsFeedBackend();
        this.feedKey = feedKey;
        this.feedState = feedState;
        this.sectionState = sectionState;
        this.sectionHeader = sectionHeader;
        this.layoutParams = layoutParams;
        this.listener = listener;
        this.feedRegistry = feedRegistry;
        this.viewConfig = viewConfig;
        this.linkBinding = linkBinding;

        // Both callback objects reach this binder only through a WeakReference, so they do not
        // keep it alive.
        var callbacks = new MultiCallbackListener(new WeakReference<>(this), 5);
        var callbacks2 = new FeedCallbacks(new WeakReference<>(this), 7);
        FeedConfig2 cfg;
        // The fetcher gets the feed's config only for feeds that are not main, publisher, topic or
        // regional. For example, a main feed short-circuits before config is read and gets null,
        // and a non-main topic feed also gets null.
        if (feedKey.isMainFeed() || (cfg = feedKey.config).isPublisherFeed() || cfg.isTopicFeed() || cfg.isRegionalFeed()) {
            cfg = null;
        }
        this.fetcher = new NewsFeedAdapter(callbacks, callbacks2, cfg);
        this.loader = new AuxiliaryFeedAdapter(callbacks, callbacks2);
    }

    @Override
    @NonNull
    public final ItemViewFactory getFeedItemFactory() {
        return fetcher;
    }

    @Override
    @NonNull
    public final ItemViewFactory getAuxiliaryItemFactory() {
        return loader;
    }

    @Override
    public final long getUpdatePeriodStart() {
        // The key is "update_period_start_" followed by the feed id, and the method returns -1
        // when nothing is stored.
        return App.prefsFor(PrefFile.DISCOVER_SETTINGS).getLong("update_period_start_" + feedKey.id, -1L);
    }

    @Override
    public final boolean needsMoreItems() {
        // Reads the backend's shared article cache rather than one kept for this feed. With 14
        // articles it returns true; with 15 it returns false.
        return newsfeed.feedTracker.articleCache.articles.size() < 15;
    }

    @Override
    public final void clearCachedItems() {
        // The app-state entry is always removed. The in-memory repository is cleared and notified
        // only if it exists and is not empty, so an empty one sends no change notice.
        App.appState().entries.remove(feedKey);
        NewsFeedRepository cache = newsfeed.feedMemory.get(feedKey);
        if (cache != null && !cache.isEmpty()) {
            cache.clearItems();
            cache.notifyChanged();
        }
    }

    @Override
    public final boolean isCategoryFeed() {
        FeedConfig2 config = feedKey.config;
        // Any one of these five checks makes the feed a category feed. They are a built-in
        // category, the category "video", a customized config, a category matched by
        // CollectionToArray, or a CustomFeedConfig instance.
        if (FeedConfig2.isBuiltInCategory(config.category)
                || config.category.equals("video")
                || config.isCustomized()
                || CollectionToArray.matchesCategory(config.category)
                || config instanceof CustomFeedConfig) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean isMainFeed() {
        return feedKey.isMainFeed();
    }

    @Override
    public final void clearUpdatePeriodStart() {
        PrefFile.MmkvPreferences prefs = App.prefsFor(PrefFile.DISCOVER_SETTINGS);
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        // Writes null under the same key that getUpdatePeriodStart() reads with a default of -1.
        editor.putString("update_period_start_" + feedKey.id, null);
        editor.commitChanges(true);
    }

    @Override
    @NonNull
    public final ComposeStateController createAdapter() {
        boolean mainFeed = feedKey.isMainFeed();
        var mainFeedState = feedState;
        // Only the main feed passes feedState into the section adapter; every other feed passes
        // null.
        if (!mainFeed) {
            mainFeedState = null;
        }

        var adapter = new NewsFeedSectionAdapter(this.fetcher, this.loader, this.newsfeed, this.viewConfig, this.listener, this.feedRegistry, mainFeedState, this.feedConfig, this.feedKey);
        // feedState.adapter is set for every feed, even though only the main feed gives the feed
        // state to the adapter.
        this.feedState.adapter = adapter;
        SectionState section = this.sectionState;
        // Section state, section header and publisher controller are optional and each one is
        // updated only when present. A repeated call points all of them at the newest adapter.
        if (section != null) {
            section.feedAdapter = adapter;
        }
        SectionHeader header = this.sectionHeader;
        if (header != null) {
            header.feedAdapter = adapter;
        }

        NewsfeedPublisherController publisherController = this.linkBinding;
        if (publisherController != null) {
            publisherController.feedAdapter = adapter;
        }

        this.presenter = adapter.presenter;
        return adapter;
    }

    @Override
    public final void setUpRecyclerView(@NonNull RecyclerView recyclerView) {
        // Keep more views of the frequent card types for reuse
        RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
        // Raises the pools to 15 news cards and 10 article cards, above RecyclerView's default of
        // 5 per view type.
        pool.setMaxRecycledViews(NewsCardItem.VIEW_TYPE, 15);
        pool.setMaxRecycledViews(ArticleCardItem.VIEW_TYPE, 10);

        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHorizontalScrollBarEnabled(false);

        // Only a StartPageRecyclerView has the interception flag, and here it is set to false.
        if (recyclerView instanceof StartPageRecyclerView) {
            ((StartPageRecyclerView) recyclerView).disableInterception = false;
        }

        // Only the main feed records its RecyclerView in the shared feed state.
        if (feedKey.isMainFeed()) {
            feedState.recyclerView = recyclerView;
        }
    }

    @Override
    @NonNull
    public final FeedRequestContext createRequestContext() {
        // A new request context is built on each call from the host and this feed's key.
        return new FeedRequestContext(host, feedKey);
    }

    @Override
    public final void clearCache() {
        FeedCacheCleaner.clear(feedKey);
    }

    @Override
    public final void setCardActionListener(@NonNull ArticleCardViewHolder.OnCardActionListener callback) {
        this.pendingCallback = callback;
    }
}
