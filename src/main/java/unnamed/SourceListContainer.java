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
import com.opera.android.startpage.common.CarouselSection;
import com.opera.android.startpage.framework.ItemViewHolderFactory;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Keeps combinedSource in step with the current sources and rebuilds it when adapters, buffer
 * contents or the feed mode change. A new primary sink is reported to sourceCallback.
 */
public final class SourceListContainer implements StartPageSource.Listener, AdapterHolder.AdapterListener, ModeController.ModeListener {
    @NonNull
    public final MultiListener cacheProvider;
    @NonNull
    public final wa9 adsConfig;
    @NonNull
    public final g82 combinedSource = new g82();
    @Nullable
    public FeedSink current;
    @NonNull
    public final StartPageFeedDelegate.ListenerHolder sourceCallback;
    @NonNull
    public final StartPageBuilder feedConfig;
    public final boolean wrapInSource;
    @NonNull
    public final SourceListener sourceListener = new SourceListener();
    @NonNull
    public final Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            SourceListContainer.this.refreshSources();
        }
    };

    public SourceListContainer(@NonNull StartPageBuilder feedConfig, @NonNull StartPageFeedDelegate.ListenerHolder sourceCallback, @NonNull wa9 adsConfig,
                               @NonNull MultiListener cacheProvider) {
        this.feedConfig = feedConfig;
        this.sourceCallback = sourceCallback;
        this.adsConfig = adsConfig;
        this.cacheProvider = cacheProvider;
        this.wrapInSource = true;

        // Registers as adapter listener, observes every buffer already present and listens for
        // mode changes; onDetach undoes each of these.
        AdapterHolder holder = App.i().i();
        holder.a(this);
        Iterator iterator = ((ArrayList<SharedBuffer>) holder.a).iterator();

        while(iterator.hasNext()) {
            SharedBuffer buffer = (SharedBuffer)iterator.next();
            buffer.addObserver(sourceListener);
        }

        AppSettings.Q().a(this);
    }

    @Override
    public final void onDetach() {
        // A queued refresh is dropped before the listeners are removed.
        ThreadUtils.cancelOnMainThread(this.refreshTask);
        AdapterHolder holder = App.i().i();
        Iterator iterator = ((ArrayList<SharedBuffer>) holder.a).iterator();

        while(iterator.hasNext()) {
            SharedBuffer buffer = (SharedBuffer)iterator.next();
            buffer.removeObserver(this.sourceListener);
        }

        holder.b.remove(this);
        AppSettings.Q().e(this);
    }

    @Override
    @NonNull
    public final FeedSink getFeedSink() {
        // Refreshes synchronously, so the result reflects the current sources; the same
        // combinedSource instance is always returned.
        this.refreshSources();
        return this.combinedSource;
    }

    public final void refreshSources() {
        // Only the first oz7 entry is kept, so sources ends up empty or holding that single entry.
        Iterator sourceIterator = App.i().h(true).iterator();
        List sources;
        while (true) {
            if (!sourceIterator.hasNext()) {
                sources = Collections.emptyList();
                break;
            }
            SourceInfo info = (SourceInfo) sourceIterator.next();
            if (info instanceof oz7) {
                sources = Collections.singletonList(info);
                break;
            }
        }

        ArrayList<FeedSink> sinks = new ArrayList<>();
        Iterator iterator = sources.iterator();
        boolean hasNewsFeed = false;
        boolean hasRssFeed = false;
        FeedPagerSync pagerSync = null;
        FeedSink primary = null;
        wa9 ads;

        while (true) {
            boolean hasNext = iterator.hasNext();
            // Assigned before the exit test so ads is definitely set when the loop ends.
            ads = this.adsConfig;
            if (!hasNext) {
                break;
            }

            SourceInfo info = (SourceInfo) iterator.next();
            StartPageBuilder builder = this.feedConfig;
            if (info instanceof oz7) {
                // Only the first news source is built; later ones are skipped.
                if (!hasNewsFeed) {
                    ModeController modeController = AppSettings.Q();
                    // d() is called before the mode is read. With FeedMode.None no sink is added
                    // and a LoggedException is reported instead.
                    modeController.d();
                    if (modeController.a != FeedMode.None) {
                        FeedHolder feedHolder = builder.a(new FeedSource(null), this.cacheProvider);
                        hw8 layout = builder.a;
                        StartPageRecyclerView recyclerView = layout.c;
                        Activity activity = ViewUtils.unwrapActivity(recyclerView.getContext());
                        AdsFacade facade = App.g();
                        AdsFacade positionerFacade = App.g();
                        positionerFacade.getClass();
                        ng positionerSource = new ng(positionerFacade);
                        FeedSink adSink = facade.F(feedHolder, new DelegatingPositionerFactory(positionerSource), layout.h, activity, true, null, null);
                        if (this.wrapInSource) {
                            adSink = new StartPageFeed(adSink, null, true);
                        }

                        g82 group = new g82();
                        AdPlacementType placement = AdPlacementType.SUPER_PREMIUM_HOME;
                        dec placementConfig = new dec(placement);
                        PageAdSection adSection = new PremiumAdSection(activity, placementConfig);
                        adSection.t(true);
                        adSection.I(null);
                        b0c sourceConfig = new b0c();
                        // The group holds ad section, StartPageSource and ad sink in that order,
                        // with the ad sink as its primary.
                        group.c(Arrays.asList(new FeedSink[]{adSection, new StartPageSource(sourceConfig), adSink}), adSink);
                        pagerSync = new FeedPagerSync(group, recyclerView);
                        pagerSync.b(new q9(feedHolder, 5));
                        // sinks receives pagerSync while primary becomes the bare feedHolder; a
                        // news feed becomes primary whatever came before it.
                        sinks.add(pagerSync);
                        primary = feedHolder;
                        hasNewsFeed = true;
                        continue;
                    }

                    String message = "No NewsSource. Last " + ModeController.b();
                    ErrorReporter.e(new LoggedException(message));
                }
            } else if (info instanceof SportSource) {
                SportSource sport = (SportSource) info;
                // Sources whose e is 2 are skipped entirely.
                if (sport.e != 2) {
                    SportType sportType = sport.d;
                    String sportName = sport.b;
                    c2c sportKey = new c2c(sportType, sportName);
                    // For example, builder.c "home" and sport.a 3 give the key "home_sport_3".
                    String cacheKey = builder.c + "_sport_" + Integer.toString(sport.a);
                    HashMap<String, FeedFactory.CacheEntry> cache = App.I().b;
                    FeedFactory.CacheEntry entry = cache.get(cacheKey);
                    FeedSink cached;
                    if (entry == null) {
                        cached = null;
                    } else {
                        // A cleared reference counts as a cache miss.
                        cached = entry.ref.get();
                    }

                    p2c sportFeed;
                    reuse: {
                        // Release a stale cached feed unless it is still marked as in use.
                        discard: {
                            if (cached != null) {
                                if (cached instanceof p2c) {
                                    sportFeed = (p2c) cached;
                                    // A cached p2c is reused only when its stored key matches both
                                    // sport type and name.
                                    if (sportKey.equals(entry.key)) {
                                        break reuse;
                                    }
                                }

                                if (cached instanceof FeedHolder) {
                                    FeedHolder cachedHolder = (FeedHolder) cached;
                                    if (cachedHolder.s) {
                                        break discard;
                                    }

                                    // A stale FeedHolder gets j() then m(), and its lifecycle
                                    // owner, if any, is destroyed. A holder with s set is left
                                    // running but is still replaced in the cache below.
                                    i6a kind = cachedHolder.kind;
                                    kind.j();
                                    kind.m();
                                }

                                HostLifecycleObserver owner = cached.getLifecycleOwner();
                                if (owner != null) {
                                    owner.onDestroy();
                                }
                            }
                        }

                        sportFeed = null;
                    }

                    if (sportFeed == null) {
                        gi7 client = App.x();
                        sportFeed = new p2c(sportType, sportName, client);
                        // The new feed overwrites any old entry under the same key.
                        cache.put(cacheKey, new FeedFactory.CacheEntry(sportFeed, sportKey));
                    }

                    ItemViewHolderFactory factory = builder.a.g;
                    RecyclerView.u viewPool = builder.b;
                    FeedSink section = new CarouselSection(sportFeed, viewPool, factory);
                    FeedFactory feedFactory = App.I();
                    feedFactory.getClass();
                    String headerName = sportFeed.n;
                    y1c header;
                    if (headerName == null) {
                        header = null;
                    } else {
                        // Headers are kept per feed in a WeakHashMap, so an entry goes once its
                        // feed is otherwise unreachable. No header is made when n is null.
                        WeakHashMap<FeedSink, y1c> headers = feedFactory.d;
                        header = headers.get(sportFeed);
                        if (header == null) {
                            SportType headerType = sportFeed.g;
                            header = new y1c(sportFeed, headerType, headerName);
                            sportFeed.l = header;
                            headers.put(sportFeed, header);
                        }
                    }

                    if (header != null) {
                        // Header and carousel are grouped with no primary.
                        g82 group = new g82();
                        group.c(Arrays.asList(new FeedSink[]{header, section}), null);
                        section = group;
                    }

                    sinks.add(section);
                    // Primary precedence: the news feed, then the latest RSS feed, then the latest
                    // sport section.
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
                // RSS sources whose c is 2 are skipped.
                if (rss.c != 2) {
                    int[] categories = rss.d;
                    IntArrayHolder rssKey = new IntArrayHolder(categories);
                    builder.getClass();
                    FeedFactory feedFactory = App.I();
                    String cacheKey = builder.c + "_rss_" + Integer.toString(rss.a);
                    // Looked up by both the category key and the string key; on a miss a new
                    // holder is built and cached under the string key.
                    FeedHolder rssFeed = feedFactory.c(rssKey, cacheKey);
                    if (rssFeed == null) {
                        Handler handler = ThreadUtils.mainHandler;
                        // Created lazily and shared by every RSS feed built afterwards.
                        if (App.A == null) {
                            App.A = new bqa();
                        }

                        bqa rssConfig = App.A;
                        uz7 loader = App.A();
                        e9a parser = new e9a();
                        p9a request = new p9a(loader, categories, rssConfig, parser);
                        rssFeed = new FeedHolder(request);
                        rssFeed.t = 8;
                        feedFactory.b.put(cacheKey, new FeedFactory.CacheEntry(rssFeed, rssKey));
                    }

                    ItemViewHolderFactory factory = builder.a.g;
                    RecyclerView.u viewPool = builder.b;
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
        // combinedSource is refilled every time. The callback fires only when primary is a
        // different object, compared by reference.
        this.combinedSource.c(sinks, primary);
        if (primary != this.current) {
            this.current = primary;
            this.sourceCallback.onValueChanged(primary);
        }
    }

    @Override
    public final void onModeChanged(@NonNull FeedMode mode) {
        // The queued refresh is dropped because the mode change refreshes at once.
        ThreadUtils.cancelOnMainThread(this.refreshTask);
        this.refreshSources();
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void onAdapterAdded(@NonNull SharedBuffer buffer) {
        // The new buffer is observed first so its later updates also schedule refreshes.
        buffer.addObserver(this.sourceListener);
        Runnable task = this.refreshTask;
        ThreadUtils.cancelOnMainThread(task);
        // Cancelling then posting debounces, so a burst of events yields one refresh 250 ms after
        // the last.
        ThreadUtils.postToMainThreadDelayed(task, 250L);
    }

    @Override
    public final void onSourceChanged(@NonNull StartPageSource source) {
    }

    @Override
    public final void onAdapterChanged(@NonNull SharedBuffer buffer) {
        Runnable task = this.refreshTask;
        ThreadUtils.cancelOnMainThread(task);
        ThreadUtils.postToMainThreadDelayed(task, 250L);
    }

    @Override
    public final void onAdapterRemoved(@NonNull SharedBuffer buffer) {
        // The removed buffer is no longer observed, but a refresh is still scheduled as for any
        // change.
        buffer.removeObserver(this.sourceListener);
        Runnable task = this.refreshTask;
        ThreadUtils.cancelOnMainThread(task);
        ThreadUtils.postToMainThreadDelayed(task, 250L);
    }

    /**
     * Only content updates schedule a refresh; focus and visibility changes are ignored.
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
