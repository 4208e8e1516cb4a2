/*
 * Builds the start page's combined feed from the notification sources and rebuilds it when cards
 * or the feed mode change. refreshSources turns the first EmptySource into an ad-wrapped news
 * pager unless the mode is None. Its loop also has branches that build SportSource and RssSource
 * carousels, reusing feeds cached in App.feedFactory. The result is set into combinedSource, and
 * the primary sink is reported through sourceCallback when it changes. Card attach, update and
 * detach events, and buffer updates through SourceListener, debounce a refresh by 250 ms on the
 * main thread, while onModeChanged refreshes at once. onDetach undoes the constructor's
 * registrations.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.PageAdSection;
import com.opera.android.ads.positioner.DelegatingPositionerFactory;
import com.opera.android.ads.positioner.FeedsPositionerFactory;
import com.opera.android.http.HttpClient;
import com.opera.android.startpage.common.CarouselSection;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class SourceListContainer implements StartPageSource.Listener, AdapterHolder.AdapterListener, ModeController.ModeListener {
    @NonNull
    public final MultiListener cacheProvider;
    @NonNull
    public final FeedFilter adsConfig;
    /**
     * This is the one sink getFeedSink hands out. refreshSources re-runs setup on it, so callers
     * keep the same object while its contents change.
     */
    @NonNull
    public final FeedPipeline combinedSource = new FeedPipeline();
    /**
     * Holds the last primary that was reported, so sourceCallback fires only on a change. It
     * starts null, so a first refresh with no primary reports nothing.
     */
    @Nullable
    public FeedSink current;
    @NonNull
    public final StartPageFeedDelegate.ListenerHolder sourceCallback;
    @NonNull
    public final StartPageBuilder feedConfig;
    /**
     * The only constructor sets this to true, so the ad sink is always wrapped in a StartPageFeed.
     */
    public final boolean wrapInSource;
    @NonNull
    public final SourceListener sourceListener = new SourceListener();
    /**
     * A single shared Runnable, so cancelOnMainThread can drop a pending run before a new one is
     * posted.
     */
    @NonNull
    public final Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            SourceListContainer.this.refreshSources();
        }
    };

    /**
     * Registers with the adapter holder, with every SharedBuffer already in holder.items and with
     * the mode controller; onDetach is the counterpart that removes all three.
     */
    public SourceListContainer(@NonNull StartPageBuilder feedConfig, @NonNull StartPageFeedDelegate.ListenerHolder sourceCallback, @NonNull FeedFilter adsConfig,
                               @NonNull MultiListener cacheProvider) {
        this.feedConfig = feedConfig;
        this.sourceCallback = sourceCallback;
        this.adsConfig = adsConfig;
        this.cacheProvider = cacheProvider;
        this.wrapInSource = true;

        AdapterHolder holder = App.notifications().getAdapterHolder();
        holder.addListener(this);
        // Buffers present now are observed here; buffers attached later are picked up by
        // onCardAttached.
        Iterator iterator = holder.items.iterator();

        while(iterator.hasNext()) {
            SharedBuffer buffer = (SharedBuffer)iterator.next();
            buffer.addObserver(sourceListener);
        }

        AppSettings.getModeController().addListener(this);
    }

    @Override
    public final void onDetach() {
        // Pending refreshes are cancelled first so none runs after detach.
        ThreadUtils.cancelOnMainThread(this.refreshTask);
        AdapterHolder holder = App.notifications().getAdapterHolder();
        Iterator iterator = holder.items.iterator();

        while(iterator.hasNext()) {
            SharedBuffer buffer = (SharedBuffer)iterator.next();
            buffer.removeObserver(this.sourceListener);
        }

        holder.adapterListeners.remove(this);
        AppSettings.getModeController().removeListener(this);
    }

    @Override
    @NonNull
    public final FeedSink getFeedSink() {
        // Each call rebuilds the sink list before returning combinedSource, so the caller gets
        // current contents.
        this.refreshSources();
        return this.combinedSource;
    }

    public final void refreshSources() {
        // Only the first news source (EmptySource) is kept, so sources ends up empty or holding that single entry.
        Iterator sourceIterator = App.notifications().getSources(true).iterator();
        List sources;
        // Entries before the first EmptySource are skipped. If no EmptySource exists, the list is
        // empty, so combinedSource ends up empty with a null primary.
        while (true) {
            if (!sourceIterator.hasNext()) {
                sources = Collections.emptyList();
                break;
            }
            SourceInfo info = (SourceInfo) sourceIterator.next();
            if (info instanceof EmptySource) {
                sources = Collections.singletonList(info);
                break;
            }
        }

        ArrayList<FeedSink> sinks = new ArrayList<>();
        Iterator iterator = sources.iterator();
        // These flags decide which sink becomes primary: news beats RSS, RSS beats sport, and
        // among several RSS or sport sources the last one wins. For example, the order sport, rss,
        // sport leaves the RSS feed as primary.
        boolean hasNewsFeed = false;
        boolean hasRssFeed = false;
        FeedPagerSync pagerSync = null;
        FeedSink primary = null;
        FeedFilter ads;

        while (true) {
            boolean hasNext = iterator.hasNext();
            // ads is reread on every pass, including the final check, so it holds adsConfig when
            // the loop exits.
            ads = this.adsConfig;
            if (!hasNext) {
                break;
            }

            SourceInfo info = (SourceInfo) iterator.next();
            StartPageBuilder builder = this.feedConfig;
            if (info instanceof EmptySource) {
                // Once a pager exists, a further EmptySource does nothing; while the mode stays
                // None, each EmptySource reports the error again.
                if (!hasNewsFeed) {
                    ModeController modeController = AppSettings.getModeController();
                    // The mode is read in first. With FeedMode.None no sink is added and a
                    // LoggedException is reported instead.
                    modeController.ensureInitialized();
                    if (modeController.mode != FeedMode.None) {
                        // The news holder is wrapped with ads, using positioners from
                        // App.adsFacade().createAdPositioner, and is then wrapped in a
                        // StartPageFeed.
                        FeedHolder feedHolder = builder.createHolder(new FeedSource(null), this.cacheProvider);
                        FeedLayoutContext layout = builder.holder;
                        StartPageRecyclerView recyclerView = layout.recyclerView;
                        Activity activity = ViewUtils.unwrapActivity(recyclerView.getContext());
                        AdsFacade facade = App.adsFacade();
                        AdsFacade positionerFacade = App.adsFacade();
                        FeedsPositionerFactory.ConfigProvider positionerSource = positionerFacade::createAdPositioner;
                        FeedSink adSink = facade.wrapWithAds(feedHolder, new DelegatingPositionerFactory(positionerSource), layout.ads, activity, true, null, null);
                        if (this.wrapInSource) {
                            adSink = new StartPageFeed(adSink, null, true);
                        }

                        FeedPipeline group = new FeedPipeline();
                        AdPlacementType placement = AdPlacementType.SUPER_PREMIUM_HOME;
                        PlacementAdProvider placementConfig = new PlacementAdProvider(placement);
                        // The SUPER_PREMIUM_HOME page ad section is activated and loaded before it
                        // is grouped with the ad sink.
                        PageAdSection adSection = new PageAdSection(facade, placementConfig, activity, PageAdSection.FillMode.FILL_OR_REQUEST);
                        adSection.setActive(true);
                        adSection.load(null);
                        // The group holds ad section and ad sink in that order, with the ad sink as its primary.
                        group.setup(Arrays.asList(new FeedSink[]{adSection, adSink}), adSink);
                        // The pager wraps the group with the recycler view and gets a
                        // FeedSinkAction on feedHolder with argument 5. primary becomes the bare
                        // feedHolder, not the pager added to sinks.
                        pagerSync = new FeedPagerSync(group, recyclerView);
                        pagerSync.setCallback(new FeedSinkAction(feedHolder, 5));
                        sinks.add(pagerSync);
                        primary = feedHolder;
                        hasNewsFeed = true;
                        // continue skips the error report below, so the report runs only when the
                        // mode is None.
                        continue;
                    }

                    String message = "No NewsSource. Last " + ModeController.getMode();
                    ErrorReporter.report(new LoggedException(message));
                }
            } else if (info instanceof SportSource) {
                SportSource sport = (SportSource) info;
                // Sources whose status is 2 are skipped entirely.
                if (sport.status != 2) {
                    SportType sportType = sport.type;
                    String sportName = sport.name;
                    SportFeedKey sportKey = new SportFeedKey(sportType, sportName);
                    // For example, builder.key "home" and sport.id 3 give the key "home_sport_3".
                    String cacheKey = builder.key + "_sport_" + Integer.toString(sport.id);
                    // The cache maps a string key to an entry holding a reference to a sink and
                    // the key it was built for.
                    Map<Object, FeedFactory.Entry> cache = App.feedFactory().entries;
                    FeedFactory.Entry entry = cache.get(cacheKey);
                    FeedSink cached;
                    if (entry == null) {
                        cached = null;
                    } else {
                        cached = entry.reference.get();
                    }

                    SportFeed sportFeed;
                    // Labelled blocks choose the outcome. break reuse keeps the matching cached
                    // SportFeed, while any other path, including break discard, ends at sportFeed
                    // = null, so a fresh feed is built and replaces the cache entry.
                    reuse: {
                        // Release a stale cached feed unless it is still marked as in use.
                        discard: {
                            if (cached != null) {
                                if (cached instanceof SportFeed) {
                                    sportFeed = (SportFeed) cached;
                                    // A cached SportFeed is reused only when its stored key matches both
                                    // sport type and name.
                                    if (sportKey.equals(entry.key)) {
                                        break reuse;
                                    }
                                }

                                if (cached instanceof FeedHolder) {
                                    FeedHolder cachedHolder = (FeedHolder) cached;
                                    if (cachedHolder.inUse) {
                                        break discard;
                                    }

                                    // A stale FeedHolder gets stop() then release(), and its lifecycle
                                    // owner, if any, then gets onDestroy(). A holder in use is left
                                    // running but is still replaced in the cache below.
                                    CardRequest kind = cachedHolder.kind;
                                    kind.stop();
                                    kind.release();
                                }

                                // Any other cached sink that is not reused has its lifecycle owner
                                // destroyed, including a SportFeed whose key no longer matches.
                                HostLifecycleObserver owner = cached.getLifecycleOwner();
                                if (owner != null) {
                                    owner.onDestroy();
                                }
                            }
                        }

                        sportFeed = null;
                    }

                    if (sportFeed == null) {
                        HttpClient client = App.httpClient();
                        sportFeed = new SportFeed(sportType, sportName, client);
                        // The new feed is stored under the same string key with sportKey, so the
                        // next refresh can reuse it if the type and name are unchanged.
                        cache.put(cacheKey, new FeedFactory.Entry(sportFeed, sportKey));
                    }

                    DefaultLayoutProvider factory = builder.holder.viewportTracker;
                    RecyclerView.RecycledViewPool viewPool = builder.viewPool;
                    // Each sport feed is shown as a carousel that shares the builder's view pool
                    // and layout provider.
                    FeedSink section = new CarouselSection(sportFeed, viewPool, factory);
                    FeedFactory feedFactory = App.feedFactory();
                    feedFactory.getClass();
                    String headerName = sportFeed.headerName;
                    SportHeader header;
                    if (headerName == null) {
                        header = null;
                    } else {
                        // Headers are kept per feed in a WeakHashMap, so an entry goes once its
                        // feed is otherwise unreachable. No header is made when headerName is null.
                        WeakHashMap<FeedSink, SportHeader> headers = feedFactory.headers;
                        header = headers.get(sportFeed);
                        if (header == null) {
                            SportType headerType = sportFeed.type;
                            header = new SportHeader(sportFeed, headerType, headerName);
                            sportFeed.header = header;
                            headers.put(sportFeed, header);
                        }
                    }

                    if (header != null) {
                        FeedPipeline group = new FeedPipeline();
                        // The group holds the header first and the carousel second, with no
                        // primary of its own. It then takes the section's place both in sinks and
                        // as primary.
                        group.setup(Arrays.asList(new FeedSink[]{header, section}), null);
                        section = group;
                    }

                    sinks.add(section);
                    if (!hasNewsFeed && !hasRssFeed) {
                        primary = section;
                    }

                    ads.getClass();
                }
            } else {
                if (!(info instanceof RssSource)) {
                    continue;
                }

                RssSource rss = (RssSource) info;
                // RSS sources whose status is 2 are skipped.
                if (rss.status != 2) {
                    int[] categories = rss.authors;
                    IntArrayHolder rssKey = new IntArrayHolder(categories);
                    builder.getClass();
                    FeedFactory feedFactory = App.feedFactory();
                    String cacheKey = builder.key + "_rss_" + Integer.toString(rss.id);
                    // findHolder is given both the author-based key and the string key; when it
                    // returns null, a new RequestFeedHolder is built and cached under the string
                    // key.
                    FeedHolder rssFeed = feedFactory.findHolder(rssKey, cacheKey);
                    if (rssFeed == null) {
                        Handler handler = ThreadUtils.mainHandler;
                        // RssConfig is created on first use and kept in the static App.rssConfig
                        // for later refreshes.
                        if (App.rssConfig == null) {
                            App.rssConfig = new RssConfig();
                        }

                        RssConfig rssConfig = App.rssConfig;
                        HttpClient loader = App.httpClient();
                        RssParser parser = new RssParser();
                        RssCardRequest request = new RssCardRequest(loader, categories, rssConfig, parser);
                        rssFeed = new RequestFeedHolder(request);
                        // itemLimit is set to 8 only on holders made here; a holder returned by
                        // findHolder keeps its own value.
                        rssFeed.itemLimit = 8;
                        feedFactory.entries.put(cacheKey, new FeedFactory.Entry(rssFeed, rssKey));
                    }

                    DefaultLayoutProvider factory = builder.holder.viewportTracker;
                    RecyclerView.RecycledViewPool viewPool = builder.viewPool;
                    sinks.add(new CarouselSection(rssFeed, viewPool, factory));
                    if (!hasNewsFeed) {
                        primary = rssFeed;
                    }

                    ads.getClass();
                    hasRssFeed = true;
                }
            }
        }

        if (hasNewsFeed) {
            sinks.indexOf(pagerSync);
        }

        ads.getClass();
        // setup replaces the combined contents on every refresh even if nothing changed; only the
        // primary report is guarded.
        this.combinedSource.setup(sinks, primary);
        if (primary != this.current) {
            this.current = primary;
            this.sourceCallback.onValueChanged(primary);
        }
    }

    @Override
    public final void onModeChanged(@NonNull FeedMode mode) {
        // A mode change cancels any debounced refresh and refreshes at once, so switching to None
        // drops the news pager immediately.
        ThreadUtils.cancelOnMainThread(this.refreshTask);
        this.refreshSources();
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void onCardAttached(@NonNull SharedBuffer buffer) {
        buffer.addObserver(this.sourceListener);
        Runnable task = this.refreshTask;
        ThreadUtils.cancelOnMainThread(task);
        // Each card event cancels refreshTask and reposts it 250 ms out. For example, events 100
        // ms apart yield one refresh, 250 ms after the last event.
        ThreadUtils.postToMainThreadDelayed(task, 250L);
    }

    /**
     * Source changes are ignored here; refreshes come only from card, buffer and mode events and
     * from getFeedSink.
     */
    @Override
    public final void onSourceChanged(@NonNull StartPageSource source) {
    }

    @Override
    public final void onCardUpdated(@NonNull SharedBuffer buffer) {
        Runnable task = this.refreshTask;
        ThreadUtils.cancelOnMainThread(task);
        ThreadUtils.postToMainThreadDelayed(task, 250L);
    }

    @Override
    public final void onCardDetached(@NonNull SharedBuffer buffer) {
        buffer.removeObserver(this.sourceListener);
        Runnable task = this.refreshTask;
        ThreadUtils.cancelOnMainThread(task);
        ThreadUtils.postToMainThreadDelayed(task, 250L);
    }

    /**
     * Observes each SharedBuffer. Only onUpdated acts, debouncing a refresh the same way as the
     * card events.
     */
    public final class SourceListener implements SharedBuffer.Observer {
        @Override
        public final void onFocusChanged(SharedBuffer buffer) {
        }

        @Override
        public final void onVisibilityChanged(SharedBuffer buffer) {
        }

        @Override
        public final void onUpdated(SharedBuffer buffer) {
            Runnable task = SourceListContainer.this.refreshTask;
            ThreadUtils.cancelOnMainThread(task);
            ThreadUtils.postToMainThreadDelayed(task, 250L);
        }
    }
}
