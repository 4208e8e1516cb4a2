package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.framework.FeedRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.Availability;
import unnamed.CachedRequest;
import unnamed.LoadCallback;
import unnamed.ComposeStateController;
import unnamed.Consumer2;
import unnamed.ContentRef;
import unnamed.FeedEntry;
import unnamed.FeedItem2;
import unnamed.FeedItemAdapter;
import unnamed.FeedLoader;
import unnamed.FeedPresenter2;
import unnamed.FeedState2;
import unnamed.HostLifecycleObserver;
import unnamed.ItemViewFactory;
import unnamed.LoadMoreInfo;
import unnamed.NewsFeedRepository;
import unnamed.NewsFeedRequest2;
import unnamed.NewsFeedRequester;
import unnamed.RefreshResult;
import unnamed.StartPageCardFactory;

/**
 * The card list of one start page feed (StartPageFeedBinder.createAdapter()): it shows the entries this session
 * already loaded for the feed, else the stored ones (the feed's NewsFeedRepository), then asks the
 * server for the feed's news; loaded pages are kept in memory and stored. The main feed's card
 * controller (feedState) reports impressions to it. A new adapter for the same feed takes over the
 * registered earlier one.
 */
public final class NewsFeedSectionAdapter extends FeedAdapter
        implements ComposeStateController, FeedItemAdapter<FeedItem2> {
    @NonNull
    public final ItemViewFactory carouselFactory;
    /** The start page's carousel cards (none of this list's cards is one; the page may give none). */
    @Nullable
    public final StartPageCardFactory cardFactory;
    @NonNull
    public final FeedRegistry registry;
    @Nullable
    public final FeedState2 feedState;
    @NonNull
    public final FeedLoader cardListener;
    @NonNull
    public final ContentRef feedKey;
    @NonNull
    public final FeedPresenter2 presenter = new FeedPresenter2();
    @NonNull
    public final HashSet<FeedItem2> trackedItems = new HashSet<>();
    @NonNull
    public final NewsFeedRepository repository;
    public boolean enabled = true;

    public NewsFeedSectionAdapter(@NonNull ItemViewFactory fetcher, @NonNull ItemViewFactory loader,
            @NonNull NewsFeedBackend backend, @Nullable Availability availability,
            @Nullable StartPageCardFactory cardFactory, @NonNull FeedRegistry registry,
            @Nullable FeedState2 feedState, @NonNull FeedLoader cardListener, @NonNull ContentRef feedKey) {
        super(fetcher, backend, availability,
                feedKey.isMainFeed() ? FeedbackOrigin.TOP_PAGE : FeedbackOrigin.CATEGORY_PAGE);
        this.carouselFactory = loader;
        this.cardFactory = cardFactory;
        this.registry = registry;
        this.feedState = feedState;
        this.cardListener = cardListener;
        this.feedKey = feedKey;
        NewsFeedRepository stored = backend.feedMemory.get(feedKey);
        if (stored == null) {
            stored = new NewsFeedRepository(App.appContext, feedKey);
            backend.feedMemory.put(feedKey, stored);
        }
        this.repository = stored;
        presenter.register(new HostLifecycleObserver() {
            @Override
            public void handleEvent(@Nullable Consumer2 callback) {
                refresh((Consumer2<RefreshResult>) callback);
            }

            /** Back on the feed, the main feed's controller scrolls to the card whose article was read. */
            @Override
            public void onResume() {
                if (feedState != null) {
                    feedState.scrollToVisibleCard();
                }
            }

            @Override
            public void onDestroy() {
                NewsFeedSectionAdapter.this.onDestroy();
            }
        });
        if (feedState != null) {
            presenter.register(feedState);
        }
        NewsFeedSectionAdapter previous = registry.register(feedKey, this);
        if (previous != null && previous != this) {
            previous.onDestroy();
        }
        List<FeedEntry> shown = App.appState().entries.get(feedKey);
        if (shown != null && !shown.isEmpty()) {
            onItemsLoaded(new ArrayList<>(shown));
        } else {
            stored.runOnUpdate(() -> {
                if (!destroyed && entries.isEmpty() && !repository.isEmpty()) {
                    onItemsLoaded(new ArrayList<>(repository.getAll()));
                }
            });
        }
    }

    @NonNull
    @Override
    public List<FeedItem2> createItems(@NonNull List<FeedEntry> loaded) {
        return newsCards(loaded, NewsCardItem.CARD_TYPE_0, cardListener);
    }

    /** The loads asked for before the news account was there (null: no result wanted). */
    @NonNull
    private final List<Consumer2<RefreshResult>> waitingLoads = new ArrayList<>();

    @Override
    public void loadMore(@Nullable Consumer2<RefreshResult> callback) {
        if (!enabled) {
            if (callback != null) {
                callback.accept(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
            }
            return;
        }
        Callback done = new Callback(callback) {
            @Override
            public void onResult(@NonNull List<FeedEntry> loaded, @Nullable LoadMoreInfo loadMoreInfo) {
                super.onResult(loaded, loadMoreInfo);
                if (!destroyed) {
                    App.appState().entries.put(feedKey, new ArrayList<>(entries));
                    repository.setItems(entries);
                    repository.notifyChanged();
                }
            }
        };
        CachedRequest config = backend.sourceLoader.value;
        if (config == null) {
            // The news account (hosts, device id) is still loading: the loads asked meanwhile wait for
            // it and then run as one; a failed account load is retried after its back-off.
            waitingLoads.add(callback);
            if (waitingLoads.size() > 1) {
                return;
            }
            backend.sourceLoader.addCallback(new LoadCallback<CachedRequest>() {
                @Override
                public void onLoaded(@Nullable CachedRequest account) {
                    if (account != null) {
                        backend.sourceLoader.removeCallback(this);
                        List<Consumer2<RefreshResult>> waiting = new ArrayList<>(waitingLoads);
                        waitingLoads.clear();
                        if (!destroyed) {
                            loadMore(result -> {
                                for (Consumer2<RefreshResult> load : waiting) {
                                    if (load != null) {
                                        load.accept(result);
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailed() {
                    backend.sourceLoader.addCallback(this);
                }
            });
            return;
        }
        // The feed's own request: a refresh (negative offset) for the first page, then load-more
        // with the count already shown; its path names the main feed, a cluster, local or a category.
        new NewsFeedRequest2(backend.httpClient.client, feedKey, entries.isEmpty() ? -1 : entries.size(), config,
                backend.feedbackTracker, false) {
        }.load(NewsFeedRequester.forward(done), null);
    }

    @Override
    public void refresh(@Nullable Consumer2<RefreshResult> callback) {
        trackedItems.clear();
        if (feedState != null) {
            feedState.clearAndNotify(null);
        }
        super.refresh(callback);
    }

    @NonNull
    @Override
    public ItemViewFactory getItemViewFactory() {
        return carouselFactory;
    }

    @Nullable
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        if (destroyed) {
            return;
        }
        super.onDestroy();
        registry.unregister(feedKey, this);
        presenter.onDestroy();
    }

    private static boolean matches(@NonNull FeedItem2 item, @NonNull List<Object> types) {
        for (Object type : types) {
            if (type instanceof Class && ((Class<?>) type).isInstance(item)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the list holds a card of one of the given item classes. */
    @Override
    public boolean hasItems(@NonNull List<Object> types) {
        for (FeedItem2 item : items) {
            if (matches(item, types)) {
                return true;
            }
        }
        return false;
    }

    /** A loaded, enabled list can take new cards; cards of the given classes in it can be changed. */
    @NonNull
    @Override
    public ValidationResult validate(@NonNull List<Object> types) {
        return new ValidationResult(enabled && state == LoadState.LOADED, hasItems(types));
    }

    @Override
    public void setLoading(boolean loading) {
        setState(loading ? LoadState.LOADING : LoadState.LOADED);
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            onShown();
        } else {
            onHidden();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onStart() {
        presenter.onStart();
    }

    @Override
    public boolean removeItems(@NonNull List<Object> types) {
        boolean removed = false;
        for (FeedItem2 item : new ArrayList<>(items)) {
            if (matches(item, types)) {
                removeItem(item);
                removed = true;
            }
        }
        return removed;
    }

    /** Expanding the section shows its next page. */
    @Override
    public void setExpanded(boolean expanded) {
        if (expanded && state != LoadState.LOADING) {
            loadMore(null);
        }
    }

    @Override
    public void refresh() {
        refresh(null);
    }

    @Override
    public boolean isTracked(@NonNull FeedItem2 item) {
        return trackedItems.contains(item);
    }

    @Override
    public void trackImpression(@NonNull FeedItem2 item, int position) {
        if (trackedItems.add(item) && item instanceof NewsCardItem) {
            backend.feedTracker.trackItemShown(((NewsCardItem) item).article);
        }
    }

    @Nullable
    @Override
    public List<FeedItem2> getFollowingItems(@NonNull FeedItem2 item) {
        int index = items.indexOf(item);
        return index < 0 ? null : new ArrayList<>(items.subList(index + 1, items.size()));
    }
}
