/*
 * Base fragment for a news feed popup page. It builds a feed container and either creates the feed
 * component in it or, when PoliticalPopup2 is enabled, queues a dialog (layout dialog_political)
 * whose callback gets a PopupFactory for the same container, tab and provider. The component's tab
 * controller is then driven through the lifecycle. startFeed/resumeFeedLoading and stopFeed switch
 * tracking, the adapter's active flag, the tab timer and playback-bus registration on and off,
 * while onResume/onPause resume and pause individual tab entries. A RefreshSubscriber registered
 * between onViewCreated and onDestroyView turns each RefreshEvent into a refresh of the current
 * page, and back does the same once no popup is left to close.
 */
package com.opera.android.newsfeedpage.feeds;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.Lazy;
import com.opera.android.custom_views.PoliticalPopup2;

import unnamed.BasePopupFragment;
import unnamed.DialogBuilder2;
import unnamed.FeedCommand;
import unnamed.FeedSourceProvider;
import unnamed.FeedTab2;
import unnamed.FeedHolderListener;
import unnamed.FeedViewHolder;
import unnamed.ItemAdapter;
import unnamed.LayoutIds;
import unnamed.PlaybackEventBus;
import unnamed.PopupFactory;
import unnamed.PoliticalPopupCallback;
import unnamed.PrefFile;
import unnamed.PreferenceUtils;
import unnamed.StartPageTabsController;
import unnamed.Subscribe;
import unnamed.TabAdapter;
import unnamed.VideoPlayerCache;

/**
 * Subclasses supply the container and the component; every method here reaches the tab controller
 * by casting feedComponent to FeedsFragment.FeedsToolbarHolder, so the component must be of that
 * type.
 */
public abstract class FeedFragment extends BasePopupFragment {

    /**
     * Marker event with no data; posting one to EventDispatcher2 refreshes the feed while the
     * fragment's view exists.
     */
    public static final class RefreshEvent {
    }

    /**
     * Inner (non-static) so it can call refreshFeed on its enclosing fragment.
     */
    public final class RefreshSubscriber {
        @Subscribe
        public void onRefreshEvent(RefreshEvent event) {
            refreshFeed();
        }
    }

    /** Implemented by the component returned from {@link #createFeedComponent}. */
    public interface FeedComponentProvider {
        /** The listener hears each feed page the pager binds and recycles. */
        void addListener(@NonNull FeedHolderListener listener);
    }

    /** Created together with the popup view and cleared in {@link #clearPopupView}. */
    @Nullable
    public FeedComponentProvider feedComponent;

    /**
     * Non-null exactly while registered with EventDispatcher2; onViewCreated sets it and
     * onDestroyView clears it, so it is registered at most once at a time.
     */
    @Nullable
    public RefreshSubscriber eventSubscriber;

    /**
     * Listener last passed to setFeedCallback, kept so the next call can remove it from the
     * component before adding the new one.
     */
    @Nullable
    public FeedHolderListener presenter;

    /** @see #selectTab(String) */
    @Nullable
    public String pendingTab;

    /** Optional listeners a feeds page adds to each feed component it creates. */
    @Nullable
    public unnamed.FeedExposureListener feedExposureListener;
    @Nullable
    public unnamed.PageScrollListener requestListener;

    @NonNull
    public abstract ViewGroup createFeedContainer(@NonNull ViewGroup parent);

    @NonNull
    @Override
    public final View createPopupView(@NonNull FeedSourceProvider newsProvider, @NonNull FeedTab2 currentTab, @NonNull ViewGroup container) {
        // The container is returned in both branches, so the caller gets a view even when the
        // component is not created here.
        ViewGroup result = createFeedContainer(container);
        Context activity = getActivity();
        // Without an activity, or with the popup disabled, the component is created at once.
        if (activity != null && PoliticalPopup2.isEnabled()) {
            final PopupFactory factory =
                    new PopupFactory(FeedFragment.this, result, currentTab, newsProvider);
            PreferenceUtils.putBoolean(App.prefsFor(PrefFile.GENERAL), "popup_show_flag", false, true);
            // The queue is looked up by name as an activity system service, and the cast assumes
            // the activity returns an ItemAdapter for it.
            ItemAdapter sheetQueue = (ItemAdapter) activity.getSystemService("com.opera.android.ui.SHEET_QUEUE_SERVICE");
            DialogBuilder2.DialogConfig dialogConfig = new DialogBuilder2.DialogConfig(
                    LayoutIds.dialog_political, new PoliticalPopupCallback(factory), false);
            sheetQueue.enqueue(dialogConfig);
        } else {
            // In the dialog branch feedComponent stays null, so refresh, tab selection and the
            // lifecycle methods do nothing until it is set.
            feedComponent = createFeedComponent(newsProvider, currentTab, result);
        }
        return result;
    }

    @NonNull
    public abstract FeedsFragment.FeedsToolbarHolder createFeedComponent
            (@NonNull FeedSourceProvider newsProvider, @NonNull FeedTab2 currentTab, @NonNull ViewGroup container);

    @Override
    public void clearPopupView() {
        if (feedComponent != null) {
            Lazy<StartPageTabsController> lc = ((FeedsFragment.FeedsToolbarHolder) feedComponent).toolbarControllerLazy;
            // The controller is torn down only if the Lazy has already produced it.
            if (lc.isInitialized()) {
                StartPageTabsController controller = lc.get();
                if (controller.impressionTracker.listener != null) {
                    controller.impressionTracker.listener = null;
                }
                controller.scrollTracker.setCallback(null);
                controller.tabProvider.removeCallback(controller);

                TabAdapter mainTabAdapter = controller.adapter;
                // Unregistering the adapter and the toolbar's language listener stops
                // EventDispatcher2 from reaching objects that are being dropped.
                EventDispatcher2.unregister(mainTabAdapter);
                EventDispatcher2.unregister(controller.toolbar.languageListener);
                mainTabAdapter.holderListener = null;
                // Each tab page owner is destroyed and nulled, so later passes over the entries
                // skip it.
                for (TabAdapter.TabEntry entry : mainTabAdapter.entries) {
                    if (entry.owner != null) {
                        entry.owner.destroy();
                        entry.owner = null;
                    }
                }
                controller.visibilityTracker.setListeners(null, null);
                controller.scrollTracker.setHost(null);
                controller.impressionTracker.setListener(null);
            }
            // Cleared even if the controller was never built, so later lifecycle calls return
            // early.
            feedComponent = null;
        }
        popupView = null;
    }

    public final void refreshFeed() {
        if (feedComponent == null) {
            return;
        }
        // Only the page currently shown is refreshed; with no current page nothing happens.
        FeedViewHolder page = ((FeedsFragment.FeedsToolbarHolder) feedComponent).getToolbarController().currentPage();
        if (page != null) {
            page.post(new FeedCommand(page, 0));
        }
    }

    public final void setFeedCallback(@Nullable FeedHolderListener callback) {
        // Removing the previous presenter first keeps it from hearing page events after
        // replacement; passing null just detaches it.
        if (feedComponent != null && presenter != null) {
            ((FeedsFragment.FeedComponent) feedComponent).holderListeners.remove(presenter);
        }
        presenter = callback;
        if (feedComponent != null && callback != null) {
            feedComponent.addListener(callback);
        }
    }

    /**
     * Select a tab by its title.
     */
    public final void selectTab(@NonNull String title) {
        if (!feedStarted) {
            // defer call until the feed is started
            pendingTab = title;
            return;
        }
        if (feedComponent == null) {
            return;
        }
        StartPageTabsController controller =
                ((FeedsFragment.FeedsToolbarHolder) feedComponent).getToolbarController();
        // indexOfTab gives -1 for an unknown title, which leaves the selection unchanged.
        int index = controller.indexOfTab(title);
        if (index != -1) {
            // Both the pager and the controller are updated so the visible page and the selected
            // tab agree.
            controller.viewPager.setCurrentItem(index);
            controller.selectTab(index);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Register again if onDestroyView unregistered the subscriber.
        if (eventSubscriber == null) {
            eventSubscriber = new RefreshSubscriber();
            EventDispatcher2.register(eventSubscriber);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (feedComponent != null) {
            StartPageTabsController controller = ((FeedsFragment.FeedsToolbarHolder) feedComponent).getToolbarController();

            TabAdapter adapter = controller.adapter;
            adapter.resumed = true;
            for (TabAdapter.TabEntry entry : adapter.entries) {
                // Only entries not yet resumed get onResume, so repeated resumes do not call it
                // twice. start runs only for entries still marked loading.
                if (!entry.resumed) {
                    entry.resumed = true;
                    if (entry.owner != null) {
                        entry.owner.onResume();
                        if (entry.loading) {
                            entry.owner.start();
                        }
                    }
                }
            }

            // Resetting the start times here means the time reported on the next pause or stop is
            // counted from this resume.
            if (controller.tracking) {
                controller.tabTimer.startTimeMillis = System.currentTimeMillis();
                controller.tabTimer.startUptimeMillis = SystemClock.uptimeMillis();
            }
        }
    }

    @Override
    public void onPause() {
        if (feedComponent != null) {
            StartPageTabsController controller = ((FeedsFragment.FeedsToolbarHolder) feedComponent).getToolbarController();
            // Entries pause before super.onPause; when tracking, pending events are flushed and
            // the current tab's time reported, the counterpart of the timer reset in onResume.
            controller.adapter.pauseAll();
            if (controller.tracking) {
                controller.flushPendingEvents();
                controller.tabTimer.reportTab(controller.currentTabId());
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stop receiving refresh events
        if (eventSubscriber != null) {
            EventDispatcher2.unregister(eventSubscriber);
            eventSubscriber = null;
        }
        super.onDestroyView();
    }

    @Override
    public void startFeed() {
        super.startFeed();
        resumeFeedLoading();
    }

    public final void resumeFeedLoading() {
        if (feedComponent == null) {
            return;
        }

        StartPageTabsController controller = ((FeedsFragment.FeedsToolbarHolder) feedComponent).getToolbarController();

        // Mirrors stopFeed: tracking, the adapter's active flag, the timer and playback-bus
        // registration are switched on here and off there.
        controller.tracking = true;
        TabAdapter adapter = controller.adapter;
        adapter.active = true;
        adapter.startAll();
        controller.tabTimer.startTimeMillis = System.currentTimeMillis();
        controller.tabTimer.startUptimeMillis = SystemClock.uptimeMillis();
        PlaybackEventBus.getInstance().register(controller);

        FeedViewHolder page = controller.currentPage();
        // isRunning keeps the page from being started twice when this runs again.
        if (page != null && !page.isRunning()) {
            page.start();
        }

        // A title stored by selectTab before the start is tried once here and then dropped.
        if (pendingTab != null) {
            selectTab(pendingTab);
            pendingTab = null;
        }
    }

    @Override
    public void stopFeed() {
        if (feedComponent != null) {
            StartPageTabsController controller = ((FeedsFragment.FeedsToolbarHolder) feedComponent).getToolbarController();
            controller.tracking = false;
            TabAdapter adapter = controller.adapter;
            adapter.active = false;
            for (TabAdapter.TabEntry entry : adapter.entries) {
                if (entry.loading) {
                    // Clearing loading means a later onResume will not start
                    // these entries.
                    entry.loading = false;
                    if (entry.owner != null) {
                        entry.owner.stop();
                    }
                }
            }
            // The current tab's time is reported before unregistering from playback events and
            // releasing cached video players.
            controller.tabTimer.reportTab(controller.currentTabId());
            PlaybackEventBus.getInstance().unregister(controller);
            VideoPlayerCache.releaseAll();

            FeedViewHolder page = controller.currentPage();
            // Pending events are flushed before the current page stops.
            controller.flushPendingEvents();
            if (page != null && page.isRunning()) {
                page.stop();
            }
        }
        // Reset even with no component, so selectTab defers again until the next start.
        feedStarted = false;
    }

    @Override
    public final void handleBack() {
        // Back first closes an open popup; only when none was closed does it refresh the feed.
        if (closePopup()) {
            // popup closed, don't do anything else
            return;
        }
        refreshFeed();
    }

}
