/*
 * Drives one start page feed page. The constructor wires the recycler view, pull-to-refresh, a
 * scroll controller, the optional tip bars and event bus subscribers, and destroy removes the
 * scroll controller, refresh listener and event subscribers again. Host lifecycle calls are
 * forwarded to an optional lifecycle owner, which also delivers refresh results. The started,
 * visible and loaded flags follow those calls. Started and visible decide whether login reminders
 * are counted and whether onResume posts a scroll. Local news pages add city tracking and tip
 * bars, and publisher pages add a login reminder that fires after a configured number of login or
 * account events.
 */
package com.opera.android.startpage.layout.feed_specific;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.ads.AdInstance;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.FollowedPublisherItem;
import com.opera.android.startpage.framework.AdapterBinder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.List;

import unnamed.AccountEvent;
import unnamed.CommercialBannerItem;
import unnamed.CityCategoryEvent;
import unnamed.CityChangedEvent;
import unnamed.FeedConfig2;
import unnamed.ContentSliderItem;
import unnamed.DimenIds;
import unnamed.FeedAnimator;
import unnamed.FeedHeaderItem;
import unnamed.FeedHost;
import unnamed.FeedOpenedEvent;
import unnamed.FeedLayoutContext;
import unnamed.HostLifecycleObserver;
import unnamed.DefaultLayoutProvider;
import unnamed.FeedSink;
import unnamed.FeedSpecificToggle;
import unnamed.FeedViewHolder;
import unnamed.HeaderCallback;
import unnamed.HostBinding;
import unnamed.ItemStore;
import unnamed.KeyedItem;
import unnamed.ListenerList;
import unnamed.LoadStateHolder;
import unnamed.LocalNewsCard;
import unnamed.LoginReminderEvent;
import unnamed.MultiCallbackListener;
import unnamed.MultiListener;
import unnamed.NewsfeedAdItem;
import unnamed.NewsCardGroup;
import unnamed.NewsFeedItem;
import unnamed.NewsUiElement;
import unnamed.OfflineTipBar;
import unnamed.PictureLessTipController;
import unnamed.PrefChangeEvent;
import unnamed.PublisherStartPageItem;
import unnamed.RefreshCallback;
import unnamed.PullRefreshListener;
import unnamed.RefreshResult;
import unnamed.ResultCallback12;
import unnamed.Consumer2;
import unnamed.ScrollCallback2;
import unnamed.FeedScrollController;
import unnamed.RecyclerScrollListener;
import unnamed.ScrollObserver;
import unnamed.ScrollListeners;
import unnamed.ScrollRunnable;
import unnamed.SearchRequester;
import unnamed.SearchToolbarFragment;
import unnamed.VisibilityTracker;
import unnamed.SpeedDialItems;
import unnamed.StartPageFeedPolicy;
import unnamed.Subscribe;
import unnamed.TopicItem;
import unnamed.ViewIds;

public class StartPageFeedPresenter implements FeedViewHolder, LoadStateHolder.Listener {
    @NonNull
    public final StartPageRecyclerView recyclerView;
    @NonNull
    public final PullRefreshListener adapterSource;
    @NonNull
    public final StartPageScrollTracker header;
    @NonNull
    public final FeedScrollController scrollListener;
    /**
     * Holds the pageHeight constructor argument. getTopOffset does not read it; it returns the
     * tracker's scrollOffsetY.
     */
    public final int topOffset;
    /**
     * Stores attached to this presenter on each refresh, seeded with the constructor's initial
     * source.
     */
    @NonNull
    public final ListenerList<ItemStore> itemSources = new ListenerList<>();
    /**
     * Optional. Every lifecycle forward below is skipped when it is null, and refresh then reports
     * SUCCESS_WITH_NONE_ITEMS at once.
     */
    @Nullable
    public final HostLifecycleObserver lifecycleOwner;
    /**
     * Its key selects local news behaviour (tip bars, city events) and publisher feed behaviour
     * (login reminder).
     */
    @Nullable
    public final KeyedItem cardSource;
    /**
     * Both tip bars exist only when isPictureLessEnabled held at construction, that is, for a
     * local news category key.
     */
    @Nullable
    public final PictureLessTipController pictureLessTipBar;
    @Nullable
    public final OfflineTipBar offlineReadingTipBar;
    @NonNull
    public final View view;
    @NonNull
    public final FeedAnimator feedAnimator;
    @NonNull
    public final RecyclerScrollListener scrollHolder;
    @NonNull
    private final VisibilityTracker visibilityTracker;
    @NonNull
    public final EventSubscriber eventListener = new EventSubscriber();
    @NonNull
    public final DefaultLayoutProvider lifecycle;
    /**
     * Set by refresh and never cleared in this class.
     */
    public boolean loaded;
    /**
     * True between onStart and onStop. It gates the login reminder and the scroll that onResume
     * posts.
     */
    public boolean started;
    /**
     * True between onShow and onHide. On local news pages the login reminder counts events only
     * while this is true.
     */
    public boolean visible;
    /**
     * City id seen at construction or at the last handled city change. A null value makes the next
     * local news city change refresh.
     */
    @Nullable
    public String lastCityId;
    /**
     * Non-null only while registered on the event dispatcher; onStart and onStop keep registration
     * and removal paired.
     */
    @Nullable
    public LoginReminderListener loginReminderListener;
    /**
     * Counts qualifying login or account events since the last reminder or the last onStop (see
     * maybeShowLoginReminder).
     */
    public int loginReminderImpressions;


    @Override
    public final boolean addItemSource(@NonNull ItemStore source) {
        return this.itemSources.add(source);
    }

    @Override
    public final boolean removeItemSource(@NonNull ItemStore source) {
        return this.itemSources.remove(source);
    }

    /**
     * Ends a pull's refreshing state that is still on, attaches every item source to this presenter,
     * then refreshes through the lifecycle owner. When the result arrives, the pull's refreshing
     * ends before the caller's callback runs (a pull's callback puts its refresh view away). With
     * no lifecycle owner, the callback fires immediately with SUCCESS_WITH_NONE_ITEMS.
     */
    @Override
    public void refresh(@Nullable final Consumer2<RefreshResult> callback) {
        PullRefreshListener adapterSource = this.adapterSource;
        if (!adapterSource.isFinished()) {
            adapterSource.finish();
        }
        this.loaded = true;

        ListenerList<ItemStore> itemSources = this.itemSources;
        ListenerList.ListenerIterator iterator = MultiListener.createInstance(itemSources, itemSources);

        while(iterator.hasNext()) {
            ItemStore source = (ItemStore) iterator.next();
            source.attach(this);
        }

        final Consumer2<RefreshResult> safeCallback = new Consumer2<RefreshResult>() {
            @Override
            public final void accept(RefreshResult refreshResult) {
                StartPageFeedPresenter.this.adapterSource.finish();
                if(callback != null) {
                    callback.onResult(refreshResult);
                }

            }
        };
        if(this.lifecycleOwner == null) {
            safeCallback.onResult(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
        } else {
            this.lifecycleOwner.dispatchTo(safeCallback);
        }

    }


    @Override
    public final void scrollToTop(@Nullable Runnable onScrolled) {
        // Assumes the adapter is a StartPageBaseAdapter, and scans its items from the top.
        List items = ((StartPageBaseAdapter) this.recyclerView.getAdapter()).getItems();

        // Holds the target position and whether to align it at offset 0 (true) or below the action
        // bar shade and category toolbar (false). It stays null when no item qualifies, and then
        // nothing scrolls.
        Pair newPosition = null;

        // Find the first content item; a banner (and speed dial) right above it is scrolled to instead
        int i;
        for(i = 0; i < items.size(); ++i) {
            Object item = items.get(i);
            // An AdInstance counts only when its ad is loaded. The other listed types always count
            // as content, while banners and speed dial items never do.
            if(item instanceof NewsfeedAdItem || item instanceof NewsFeedItem || item instanceof FeedHeaderItem || item instanceof AdInstance && ((AdInstance)item).ad != null || item instanceof PublisherStartPageItem || item instanceof ContentSliderItem || item instanceof FollowedPublisherItem || item instanceof NewsCardGroup || item instanceof LocalNewsCard || item instanceof TopicItem) {
                if(i > 0 && items.get(i - 1) instanceof CommercialBannerItem) {
                    newPosition = Pair.create(Integer.valueOf(i - 1), Boolean.valueOf(true));
                    break;
                }

                // Example: items [banner, speed dial, news] give i = 2. With
                // ALWAYS_SHOW_SPEED_DIAL on, the target is the speed dial at 1, otherwise the news
                // item at 2, both at offset 0.
                if(i > 1 && items.get(i - 2) instanceof CommercialBannerItem && items.get(i - 1) instanceof SpeedDialItems.SpeedDialItem) {
                    FeedConfig.FeedConfigFlag feature = FeedConfig.FeedConfigFlag.ALWAYS_SHOW_SPEED_DIAL;
                    boolean alwaysShowSpeedDial = feature.isEnabled(FeedConfig.PREFS);
                    if(alwaysShowSpeedDial) {
                        newPosition = Pair.create(Integer.valueOf(i - 1), Boolean.valueOf(true));
                        break;
                    }

                    newPosition = Pair.create(Integer.valueOf(i), Boolean.valueOf(true));
                    break;
                }

                // Example: [speed dial, news] gives position 1 with the toolbar offset, since no
                // banner sits directly above it or two above it.
                newPosition = Pair.create(Integer.valueOf(i), Boolean.valueOf(false));
                break;
            }
        }

        if(newPosition == null) {
            return;
        }
        i = ((Integer)newPosition.first).intValue();
        if(((Boolean)newPosition.second).booleanValue()) {
            this.header.scrollTo(i, 0, onScrolled);
        } else {
            Context context = this.view.getContext();
            Resources resources = context.getResources();
            int actionBarShadeHeight  = resources.getDimensionPixelSize(DimenIds.action_bar_shade_height);
            int categoryToolbarHeight = resources.getDimensionPixelSize(DimenIds.news_category_toolbar_height);
            // The item is placed this many pixels down, the sum of the shade and category toolbar
            // heights, so it is not covered by them.
            int y = actionBarShadeHeight + categoryToolbarHeight;
            this.header.scrollTo(i, y, onScrolled);
        }
    }

    /**
     * Tip bar impressions are reported only when the bar's view is currently VISIBLE.
     */
    @Override
    public void onShow() {
        this.visible = true;
        // Resumes the viewport tracker and turns feed animations back on; onHide undoes both.
        this.lifecycle.resume();
        this.feedAnimator.enabled = true;
        this.feedAnimator.apply();
        if(this.pictureLessTipBar != null) {
            // Tracking is switched on here and off in onHide, so the controller tracks only while
            // the page is shown.
            this.pictureLessTipBar.trackImpressions = true;
            if(this.pictureLessTipBar.view.getVisibility() == View.VISIBLE) {
                App.appState().getNewsFeedBackend().sendEvent(NewsUiElement.PICTURE_LESS_TIP_BAR);
            }

            this.pictureLessTipBar.updateState();
            // The prompt decision is given the current network status from the app's network
            // monitor.
            this.pictureLessTipBar.showPromptIfNeeded(App.networkMonitor().getNetworkStatus());
        }

        if(this.offlineReadingTipBar != null) {
            OfflineTipBar tipBar = this.offlineReadingTipBar;
            tipBar.shown = true;
            if(tipBar.root.getVisibility() == View.VISIBLE) {
                tipBar.reportTipShown();
                if(tipBar.downloadMode) {
                    tipBar.updateText(0);
                }
            }
        }

        if(this.cardSource != null) {
            // The literal key cur_city_id marks the city category as selected. Any other key is
            // saved as a city id together with the current time in milliseconds.
            if("cur_city_id".equals(this.cardSource.getKey())) {
                NewsFeedBackend backend = getNewsFeedManager();
                backend.markCityCategorySelected();
            } else {
                NewsFeedBackend backend = getNewsFeedManager();
                String cityId = this.cardSource.getKey();
                long currentTimeMillis = System.currentTimeMillis();
                backend.saveCityTime(currentTimeMillis, cityId);
            }
        }

    }

    @Override
    public final void onStop() {
        this.started = false;
        // Unregistered so no reminder is counted while stopped; onStart registers a new listener.
        if(this.loginReminderListener != null) {
            EventDispatcher2.unregister(this.loginReminderListener);
            this.loginReminderListener = null;
        }

        if(this.lifecycleOwner != null) {
            this.lifecycleOwner.onStop();
        }

        // The count restarts on every stop, so a reminder needs its threshold of events within one
        // started period.
        this.loginReminderImpressions = 0;
    }

    @Override
    public final void onRelease() {
        if(this.lifecycleOwner != null) {
            this.lifecycleOwner.onDestroyView();
        }
    }

    @Override
    public final void onDetach() {
        // Detaching does the same work as release.
        this.onRelease();
    }




    /** A pull that starts a refresh refreshes the page, and its result shows in the pull's refresh view. */
    @Override
    public final void onRefresh() {
        refresh(new ResultCallback12(0, this, null));
    }

    @Override
    public final void onDataChanged() {
        // A data change is handled as a load request, which forwards onCreate to the lifecycle
        // owner.
        this.onLoadRequested();
    }

    @Override
    public final void onScrollStateChanged(int newState) {
        FeedAnimator animator = this.feedAnimator;
        // The binder gets an idle callback and animations are re-enabled.
        // While dragging or settling, animations stay off.
        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The binder may be absent, and then only the animator changes.
            AdapterBinder binder = ((StartPageBaseAdapter)this.recyclerView.getAdapter()).binder;
            if(binder != null) {
                binder.onScrollIdle();
            }

            animator.enabled = true;
            animator.apply();
        } else {
            animator.enabled = false;
            animator.apply();
        }

    }



    /**
     * Registered on the event dispatcher from the end of the constructor until destroy.
     */
    public final class EventSubscriber {
        public EventSubscriber() {
        }
        @Subscribe
        public void onSettingChanged(PrefChangeEvent event) {
            // Toggling picture_less_mode rebinds every item through a full data set change, so
            // items redraw for the new setting.
            if("picture_less_mode".equals(event.key)) {
                RecyclerView.Adapter adapter = (StartPageBaseAdapter)StartPageFeedPresenter.this.recyclerView.getAdapter();
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        }

        @Subscribe
        public void onCityChanged(CityChangedEvent event) {
            StartPageFeedPresenter presenter = StartPageFeedPresenter.this;
            KeyedItem cardSource = presenter.cardSource;
            // Only local news category pages react. Example: with last city A and current city B,
            // the page refreshes and stores B; another event with B only stores B again.
            if(cardSource != null && FeedConfig2.isLocalNewsCategory(cardSource.getKey())) {
                String cityId = getNewsFeedManager().getCurrentCityId();
                String lastCityId = presenter.lastCityId;
                if(lastCityId == null || !lastCityId.equals(cityId)) {
                    presenter.refresh(null);
                }

                presenter.lastCityId = cityId;
            }

        }

    }

    /**
     * Both events lead to the same check; this listener exists only between onStart and onStop
     * while the reminder applies.
     */
    public final class LoginReminderListener {
        @Subscribe
        public void onLoginEvent(@NonNull HostBinding event) {
            maybeShowLoginReminder(StartPageFeedPresenter.this);
        }

        @Subscribe
        public void onAccountEvent(@NonNull AccountEvent event) {
            maybeShowLoginReminder(StartPageFeedPresenter.this);
        }
    }

    public StartPageFeedPresenter(@NonNull FeedLayoutContext pageComponents, @Nullable HostLifecycleObserver lifecycleOwner,
                                  @NonNull ItemStore initialItemSource, @NonNull StartPageFeedPolicy viewNavigator, int headerHeight, int pageHeight, int pageOffset,
                                  boolean isActionBarShown, @Nullable KeyedItem cardSource) {
        this.recyclerView = pageComponents.recyclerView;
        this.view = pageComponents.view;
        this.header = pageComponents.scrollTracker;
        this.adapterSource = pageComponents.refreshListener;
        // The refresh view is offset by the header height, while the pageHeight argument goes to
        // topOffset.
        this.adapterSource.refreshView.setTopOffset(headerHeight);
        this.topOffset = pageHeight;
        // Assigned before the tip bars are built, because isPictureLessEnabled reads it.
        this.cardSource = cardSource;
        this.pictureLessTipBar = this.isPictureLessEnabled()? new PictureLessTipController(this.view.findViewById(ViewIds.picture_less_tip_bar)):null;
        this.offlineReadingTipBar = this.isPictureLessEnabled()?new OfflineTipBar(this.view.findViewById(ViewIds.offline_reading_tip_bar), new MultiCallbackListener(this, 6)):null;
        this.lifecycle = pageComponents.viewportTracker;
        FeedSpecificToggle visibilityCheck = new FeedSpecificToggle(this, isActionBarShown);
        ScrollCallback2 scrollCallback = new ScrollCallback2(this);
        HeaderCallback headerVisibilityCallback = new HeaderCallback(this);
        RefreshCallback refreshCallback = new RefreshCallback(this, 0);
        ViewGroup headerContainer    = pageComponents.newArticlesToastOnTop;
        ViewGroup footerContainer    = pageComponents.newArticlesToastOnBottom;
        ViewGroup contentContainer   = pageComponents.roundNewArticlesTipOnBottom;
        // One controller gets the three toast containers, the navigator, the callbacks and the
        // page offset. It then serves as tracker, visibility listener, scroll listener and fling
        // listener, and destroy removes it from each of these.
        this.scrollListener = new FeedScrollController(contentContainer, headerContainer,
                footerContainer, viewNavigator, visibilityCheck, scrollCallback, headerVisibilityCallback, refreshCallback, pageOffset);
        this.scrollHolder = pageComponents.scrollListener;
        this.scrollHolder.tracker = this.scrollListener;

        VisibilityTracker sourceHolder = pageComponents.visibilityTracker;
        this.visibilityTracker = sourceHolder;
        FeedSink source = sourceHolder.source;
        FeedSink.LoadState state = null;
        if(source != null) {
            state = source.getCurrentState();
        }

        // The current state is read but not used
        if(state != null) {
            state.ordinal();
        }

        sourceHolder.listeners.add(this.scrollListener);

        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.recyclerView.flingListeners.add(this.scrollListener);
        this.recyclerView.addOnScrollListener(ScrollListeners.DEFAULT);
        this.feedAnimator = pageComponents.feedAnimator;
        pageComponents.animators.feedAnimators.add(this.feedAnimator);
        this.lifecycleOwner = lifecycleOwner;
        this.itemSources.add(initialItemSource);
        // This presenter receives pull-to-refresh callbacks until destroy clears the listener.
        this.adapterSource.setRefreshListener(this);


        // Registered last. lastCityId starts at the current city, so a first city event with the
        // same city causes no refresh.
        EventDispatcher2.register(this.eventListener);
        this.lastCityId = getNewsFeedManager().getCurrentCityId();
    }
    @NonNull
    public static NewsFeedBackend getNewsFeedManager() {
        return App.appState().getNewsFeedBackend();
    }
    /**
     * True only when the card key is a local news category. It decides whether the tip bars are
     * built, and whether the login reminder counts hidden pages.
     */
    public final boolean isPictureLessEnabled() {
        return this.cardSource != null && FeedConfig2.isLocalNewsCategory(this.cardSource.getKey());
    }
    @Override
    public final void hideTipBar() {
        FeedScrollController scrollController = this.scrollListener;
        FeedScrollController.TipView tipView = scrollController.tipView;
        // Hides the tip only when one exists and is currently visible.
        if(tipView != null && tipView.view.getVisibility() == View.VISIBLE) {
            scrollController.hideTip(tipView);
        }

    }
    @Override
    public void onHide() {
        // Reverses onShow: pauses the viewport tracker, turns animations off and stops tip bar
        // impression tracking.
        this.visible = false;

        this.lifecycle.pause();
        FeedAnimator animator = this.feedAnimator;
        animator.enabled = false;
        animator.apply();
        if(this.pictureLessTipBar != null) {
            PictureLessTipController it = this.pictureLessTipBar;
            it.trackImpressions = false;
        }

        if(this.offlineReadingTipBar != null) {
            OfflineTipBar tipBar = this.offlineReadingTipBar;
            tipBar.shown = false;
        }

    }
    /**
     * Checks in order: started and reminder enabled; on publisher feeds, a key that maps to a
     * publisher type with enough publishers; on local news pages, visibility.
     */
    public static void maybeShowLoginReminder(StartPageFeedPresenter presenter) {
        if(presenter.started && presenter.shouldShowLoginReminder()) {
            if(presenter.isPublisherFeed()) {
                KeyedItem cardSource = presenter.cardSource;
                if (cardSource == null)
                    return;
                PublisherType publisherType = PublisherType.fromLegacyName(cardSource.getKey());

                if(publisherType == null || !getNewsFeedManager().hasEnoughPublishers(publisherType)) {
                    return;
                }
            }

            if(!presenter.isPictureLessEnabled() || presenter.visible) {
                // Example: with a threshold of 3, the fourth and the eighth qualifying calls post
                // a reminder, since the count resets to 0 after each post.
                int impressions = ++presenter.loginReminderImpressions;
                FeedConfig.IntOption threshold = FeedConfig.IntOption.FOLLOW_FEED_LOGIN_REMINDER_IMPRESSION_COUNT_THRESHOLD;
                if(impressions > threshold.getValue(FeedConfig.PREFS)) {
                    presenter.loginReminderImpressions = 0;
                    EventDispatcher2.post(new LoginReminderEvent(0));
                }
            }
        }

    }
    @Override
    public final void onResume() {
        // The tracker's scroll work is posted to the recycler view's queue, so it runs after this
        // call returns, and only when the page has started.
        if(this.started) {
            StartPageScrollTracker header = this.header;

            ScrollRunnable runnable = new ScrollRunnable(header, 11);
            header.recyclerView.post(runnable);
        }

        if(this.lifecycleOwner != null) {
            this.lifecycleOwner.onResume();
        }

    }

    @Override
    public final void onPause() {
        if(this.lifecycleOwner != null) {
            this.lifecycleOwner.onPause();
        }

    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }
    @Override
    public final boolean scrollToTopIfNeeded() {
        StartPageScrollTracker header = this.header;
        int scrollOffset = header.recyclerView.computeVerticalScrollOffset();
        // Measured before scrolling, so the result tells whether the list was away from the top.
        // The scroll to position 0 runs either way.
        boolean canScroll = scrollOffset > 0;
        header.scrollTo(0, 0, null);

        return canScroll;
    }

    @Override
    public final void onEnter() {
        // The feed-opened event is posted on every enter, and the city category event only for
        // local news pages, both before the refresh.
        EventDispatcher2.post(new FeedOpenedEvent());
        if(this.cardSource != null && FeedConfig2.isLocalNewsCategory(this.cardSource.getKey())) {
            EventDispatcher2.post(new CityCategoryEvent());
        }

        this.refresh(null);
        // Topics are refreshed too when the search toolbar reports that local news is visible.
        if(SearchToolbarFragment.isLocalNewsVisible()) {
            ((SearchRequester)App.appState().getNewsFeedBackend().topicsProvider.get()).refresh();
        }

    }

    @Override
    public final void onStart() {
        this.started = true;
        if(this.lifecycleOwner != null) {
            this.lifecycleOwner.onStart();
        }

        // The null check keeps a repeated onStart from registering a second listener.
        if(this.shouldShowLoginReminder() && this.loginReminderListener == null) {
            this.loginReminderListener = new LoginReminderListener();
            EventDispatcher2.register(this.loginReminderListener);
        }

    }

    @Override
    public final View getView() {
        return this.view;
    }

    public final boolean isPublisherFeed() {
        KeyedItem cardSource = this.cardSource;
        if(cardSource != null) {
            String key = cardSource.getKey();
            // The keys publishers, all_publishers and medias count as publisher feeds; a null key
            // does not.
            if(key != null && (key.equals("publishers") || key.equals("all_publishers") || key.equals("medias"))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public final void addScrollListener(ScrollObserver listener) {
        this.header.observers.add(listener);
    }

    @Override
    public final void onLoadRequested() {
        if(this.lifecycleOwner != null) {
            this.lifecycleOwner.onCreate();
        }

    }

    @Override
    public void destroy() {
        if(this.lifecycleOwner != null) {
            this.lifecycleOwner.onDestroy();
        }

        // Undoes the constructor's registrations. Afterwards the page gets no bus events, pull
        // refreshes or scroll-controller callbacks.
        EventDispatcher2.unregister(this.eventListener);
        this.adapterSource.setRefreshListener(null);
        this.recyclerView.removeOnScrollListener(this.scrollListener);
        this.recyclerView.flingListeners.remove(this.scrollListener);
        this.visibilityTracker.listeners.remove(this.scrollListener);
        this.scrollHolder.tracker = null;
        if(this.pictureLessTipBar != null) {
            PictureLessTipController tipBar  = this.pictureLessTipBar;
            // Each tip bar drops its settings and network listeners.
            EventDispatcher2.unregister(tipBar.settingsListener);
            App.networkMonitor().removeListener(tipBar);
        }

        if(this.offlineReadingTipBar != null) {
            OfflineTipBar tipBar = this.offlineReadingTipBar;
            tipBar.unregisterListeners();
        }

    }

    @Override
    public final int getFirstVisiblePosition() {
        // Assumes a LinearLayoutManager; it returns RecyclerView.NO_POSITION when no item is
        // visible.
        return ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Override
    public final void removeScrollListener(ScrollObserver listener) {
        this.header.observers.remove(listener);
    }

    @Override
    public final int getTopOffset() {
        // Reports the tracker's current vertical offset, not the topOffset field.
        return this.header.scrollOffsetY;
    }

    @Override
    public final void setListener(@Nullable FeedViewHolder.Listener listener) {
        // Stored on the scroll controller rather than here; null clears it.
        this.scrollListener.listener = listener;
    }
    public final boolean shouldShowLoginReminder() {
        FeedHost host = getNewsFeedManager().userInfo;
        FeedConfig.FeedConfigFlag feature = FeedConfig.FeedConfigFlag.ENABLE_FOLLOW_FEED_LOGIN_REMINDER;
        // All four must hold: the follow feed reminder flag is on, social is enabled in the host's
        // config, no user is logged in, and the page is a publisher feed.
        return feature.isEnabled(FeedConfig.PREFS) && FeedHost.isSocialEnabled(host.feedConfig) && !host.isLoggedIn() && this.isPublisherFeed();
    }

}
