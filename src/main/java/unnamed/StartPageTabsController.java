/*
 * Keeps a ViewPager of feed pages, the category toolbar and three trackers in step with a
 * provider's tab list. The constructor wires up the pager listeners, the adapter, an event
 * subscriber and the provider callback, then runs updateTabs once; each later list change runs it
 * again. Selection goes through selectTab, which hides the previous page and shows the new one.
 * When tracking is on, it also restarts the timer and sends a selection event, and it always
 * points the visibility, scroll and impression trackers at the new page. currentPosition and
 * selectedTab remember the last selection, so a repeated call for the same tab does nothing. The
 * adapter asks createViewHolder to build pages on demand.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.FadingRecyclerView;
import com.opera.android.hints.HintManager;
import com.opera.android.hints.OffsetHint;
import com.opera.android.startpage.layout.toolbar.NewsCategoryBar;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class StartPageTabsController implements ViewHolderFactory7, CallbackRegistry.Callback {
    @NonNull
    public final CallbackRegistry tabProvider;
    @NonNull
    public final TabTimer tabTimer;
    @NonNull
    public final NewsCategoryBar toolbar;
    @NonNull
    public final StartPageFeedFactory pageFactory;
    @NonNull
    public final ViewHolderFactory10 specialPageFactory;
    @NonNull
    public final ViewPager viewPager;
    public final FixedPageWidthAdapter adapter;
    /**
     * Only while this is true does selectTab restart the tab timer and send a selection event.
     */
    public boolean tracking;
    @NonNull
    public final TabVisibilityTracker visibilityTracker = new TabVisibilityTracker();
    @NonNull
    public final TabScrollTracker scrollTracker = new TabScrollTracker();
    @NonNull
    public final TabImpressionTracker impressionTracker = new TabImpressionTracker();

    public final SidebarState sidebarState;

    /**
     * Starts at -1 so that the first selectTab with a real position is never skipped as a repeat.
     */
    public int currentPosition = -1;

    /** The tab that was selected at currentPosition, or null when none is. */
    @Nullable
    private KeyedItem selectedTab;

    /**
     * The adapter, the listeners, tabProvider and tabTimer are all set before updateTabs, which
     * reads the provider's items and the adapter and may call selectTab.
     */
    public StartPageTabsController(@NonNull ViewPager viewPager,
                                   @NonNull StartPageFeedFactory pageFactory,
                                   @NonNull ViewHolderFactory10 specialPageFactory,
                                   @NonNull SidebarState sidebarState,
                                   @NonNull NewsCategoryBar toolbar,
                                   @NonNull CallbackRegistry tabProvider) {
        this.viewPager = viewPager;
        this.pageFactory = pageFactory;
        this.specialPageFactory = specialPageFactory;
        this.toolbar = toolbar;
        // The toolbar gets this controller as its news source.
        this.toolbar.newsSource = this;
        this.sidebarState = sidebarState;
        // The pager gets two change listeners. PageChangeListener handles selection and scroll
        // effects, and the adapter is added as the second.
        this.viewPager.addOnPageChangeListener(new PageChangeListener());
        adapter = new FixedPageWidthAdapter(this);
        viewPager.addOnPageChangeListener(adapter);
        viewPager.setAdapter(adapter);
        // Subscribes to hint, preference, category and refresh events, and each is handled against
        // whichever page is current.
        EventDispatcher2.register(new TabEventSubscriber());
        this.tabProvider = tabProvider;
        this.tabProvider.addCallback(this);
        tabTimer = new TabTimer();
        updateTabs();
    }

    @Override
    public final FeedViewHolder createViewHolder(ViewGroup parent, KeyedItem tab) {
        FeedViewHolder page;
        // Keys starting with "social" or "clip" go to the special factory, and any other key
        // becomes a category page.
        if (tab.getKey().startsWith("social")
                || tab.getKey().startsWith("clip")) {
            page = specialPageFactory.createViewHolder(parent, tab);
        } else {
            page = pageFactory.createCategoryView(parent, tab, null);

            // Tag the For You feed's list so it can be looked up by tag later.
            if (FeedConfig2.isForYouCategory(tab.getKey())) {
                View rec = page.getView().findViewById(ViewIds.start_page_recycler_view);
                if (rec != null) {
                    rec.setTag("for_you_recycler_view_tag");
                }
            }
        }
        // If the page is built for the tab already shown, it is shown and handed to the trackers
        // here. When selectTab ran before the page existed, it could only pass null to them.
        if (tab == currentTab()) {
            page.onShow();
            visibilityTracker.update(tab, page);
            scrollTracker.update(page);
            impressionTracker.update(page);
            toolbar.getClass();
        }
        // The callback always reports enabled, after dereferencing sidebarState.
        page.setCallback(new FeedViewHolder.Callback() {
            @Override
            public final boolean isEnabled() {
                sidebarState.getClass();
                return true;
            }
        });
        return page;
    }

    /**
     * A linear search by key that returns -1 when no tab matches. For example, with tabs [topnews,
     * sports], indexOfTab("sports") is 1.
     */
    public final int indexOfTab(@NonNull String tabId) {
        List<? extends KeyedItem> tabs = tabProvider.getItems();
        for (int i = 0; i < tabs.size(); ++i) {
            if (tabId.equals(tabs.get(i).getKey())) {
                return i;
            }
        }
        return -1;
    }

    @Nullable
    public final KeyedItem currentTab() {
        final int current = viewPager.getCurrentItem();
        final List<? extends KeyedItem> tabs = tabProvider.getItems();
        // Null when the pager index is at or past the end of the list, for example index 3 with 3
        // tabs.
        KeyedItem tab = tabs.size() > current ? tabs.get(current) : null;

        return tab;
    }

    @NonNull
    public final String currentTabId() {
        KeyedItem tab = currentTab();
        // Falls back to an empty id when no tab is current.
        return tab != null ? tab.getKey() : "";
    }

    /** The tab list changed. */
    @Override
    public final void onChanged() {
        updateTabs();
    }

    public final void updateTabs() {
        List<? extends KeyedItem> tabs = tabProvider.getItems();
        // An empty list skips all syncing, but the backend's current category below is still
        // written.
        if (tabs.size() != 0) {
            FixedPageWidthAdapter adapter = this.adapter;
            KeyedItem current = adapter.getCurrentItem();
            // The active page is captured before the adapter gets the new list, so the pages
            // before and after can be compared.
            FeedViewHolder activePage = current != null ? adapter.getViewHolder(current) : null;
            ModeController controller = AppSettings.getModeController();
            controller.ensureInitialized();
            // The sidebar is enabled whenever the mode is not None, and listeners hear about it
            // only when that flag actually changes.
            boolean enableSidebar = controller.mode != FeedMode.None;
            if (enableSidebar) {
                App.featureFlags().getClass();
            }
            SidebarState sidebarState = this.sidebarState;
            if (enableSidebar != sidebarState.enabled) {
                sidebarState.enabled = enableSidebar;
                sidebarState.notifyChanged();
            }
            Integer nextTabIndex = null;
            // When the previously current tab is gone or was null, selection falls back to topnews
            // if it exists, otherwise to the first tab.
            if (!tabs.contains(current)) {
                final int index = indexOfTab("topnews");
                nextTabIndex = index != -1 ? index : 0;
            }

            NewsCategoryBar bar = this.toolbar;
            bar.categories = (List<KeyedItem>) tabs;
            // While the toolbar's language helper is busy, the new categories are stored but not
            // redrawn or scrolled to.
            if (!bar.languageHelper.busy) {
                bar.adapter.notifyDataSetChanged();
                if (nextTabIndex != null) {
                    bar.recyclerView.scrollToPosition(nextTabIndex);
                }
            }

            adapter.setItems(tabs);
            // With a fallback index, the pager moves and selectTab handles hiding and showing.
            // Otherwise the tab stays the same, but its page object may differ after setItems, so
            // the old and new pages are swapped here by hand.
            if (nextTabIndex != null) {
                final int index = nextTabIndex;
                viewPager.setCurrentItem(index);
                selectTab(index);
            } else {
                FeedViewHolder page = current != null ? adapter.getViewHolder(current) : null;
                if (page != activePage) {
                    if (activePage != null) {
                        activePage.onHide();
                    }
                    if (page != null) {
                        page.onShow();
                    }
                    visibilityTracker.update(current, page);
                    scrollTracker.update(page);
                    impressionTracker.update(page);
                }
            }
        }

        // Runs on every call, including one with an empty list.
        App.appState().getNewsFeedBackend().currentCategory = currentTabId();
    }

    @Nullable
    public final FeedViewHolder currentPage() {
        KeyedItem tab = currentTab();
        return tab != null ? adapter.getViewHolder(tab) : null;
    }

    public final void flushPendingEvents() {
        final LockObject storage = App.lock;
        final Handler h = ThreadUtils.mainHandler;

        // The shared buffer is created lazily on first use.
        if (App.pendingEventBuffer == null) {
            App.pendingEventBuffer = new PendingEventBuffer();
        }
        final PendingEventBuffer buffer = App.pendingEventBuffer;
        // The flag is cleared before posting, so the pending pair is posted at most once until
        // something sets the flag again.
        if (buffer.hasPending) {
            buffer.hasPending = false;
            EventDispatcher2.post(new BufferedEvent(buffer.firstValue, buffer.secondValue));
        }

        // The visibility tracker is flushed on every call, whether or not anything was pending.
        visibilityTracker.flush();
    }

    public final void selectTab(int position) {
        List<? extends KeyedItem> tabs = tabProvider.getItems();
        // A position past the end of the list selects no tab. The old page is still hidden, and
        // null is passed to the trackers.
        KeyedItem newTab = position < tabs.size() ? tabs.get(position) : null;
        // The same position with the same tab object counts as no change. A different tab object
        // at the same position still goes through.
        if (currentPosition == position && newTab == selectedTab) {
            return;
        }
        KeyedItem oldTab = selectedTab;
        if (oldTab != null) {
            FeedViewHolder viewHolder = adapter.getViewHolder(oldTab);
            // The old tab's time is reported only if the adapter still has its page.
            if (viewHolder != null) {
                viewHolder.onHide();
                tabTimer.reportTab(oldTab.getKey());
            }
        }
        FeedViewHolder newPage = newTab != null ? adapter.getViewHolder(newTab) : null;

        currentPosition = position;
        selectedTab = newTab;
        if (newPage != null) {
            newPage.onShow();
            if (newPage instanceof WebPageView) {
            }
        }

        // The timer restarts with both wall-clock time and uptime. The event needs a new tab and
        // is sent only if the JSON ends up with at least one key. For example, moving from topnews
        // to sports sends old_category_tab "topnews" and current_category_tab "sports".
        if (tracking) {
            final TabTimer timer = tabTimer;
            timer.getClass();
            timer.startTimeMillis = System.currentTimeMillis();
            timer.startUptimeMillis = SystemClock.uptimeMillis();

            if (newTab != null) {
                String oldTabId = null;
                String oldSubTabId = null;
                if (oldTab != null) {
                    oldTabId = oldTab.getKey();
                }
                String newTabId = newTab.getKey();
                String newSubTabId = null;

                final JSONObject json = new JSONObject();
                try {
                    if (!TextUtils.isEmpty(oldSubTabId)) {
                        json.put("old_sub_tab", oldSubTabId);
                    }
                    if (!TextUtils.isEmpty(newSubTabId)) {
                        json.put("current_sub_tab", newSubTabId);
                    }
                    if (!TextUtils.isEmpty(oldTabId)) {
                        json.put("old_category_tab", oldTabId);
                    }
                    if (!TextUtils.isEmpty(newTabId)) {
                        json.put("current_category_tab", newTabId);
                    }
                } catch (JSONException ignored) {
                }
                if (json.length() > 0) {
                    App.appState().getNewsFeedBackend().sendTrackedEvent(
                            NewsUiElement.TAB_OR_CATEGORY_SELECTION, json.toString(), false);
                }
            }
        }

        // The trackers always move to the new page, even when tracking is off or the page is null.
        visibilityTracker.update(newTab, newPage);
        scrollTracker.update(newPage);
        impressionTracker.update(newPage);
        toolbar.getClass();
    }

    /**
     * Forwards scroll state to the current page and mirrors the scroll offset into the toolbar
     * strip. On selection it syncs the toolbar, the sidebar and the backend.
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public final void onPageScrollStateChanged(int state) {
            // Idle is posted as an event before the page is told the new state.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                EventDispatcher2.post(new PageScrollIdleEvent());
            }

            FeedViewHolder page = currentPage();
            if (page != null) {
                page.onPageScrollState(state);
            }
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            FadingRecyclerView rcl = toolbar.recyclerView;
            // The strip stores the position and the fractional offset and then redraws. For
            // example, halfway from tab 2 to tab 3 gives position 2 and offset 0.5.
            rcl.pagePosition = position;
            rcl.pageOffset = positionOffset;
            rcl.invalidate();

            EventDispatcher2.post(new OffsetHint.Offset(position, positionOffsetPixels));
        }

        @Override
        public final void onPageSelected(int position) {
            final StartPageTabsController model = StartPageTabsController.this;
            // Sidebar listeners are notified twice, once before the selection and once after
            // topNewsSelected is updated.
            model.sidebarState.notifyChanged();
            model.selectTab(position);

            NewsCategoryBar bar = model.toolbar;
            bar.selectedPosition = position;
            FadingRecyclerView rcl = bar.recyclerView;
            ViewUtils.scrollToPositionCenter(rcl, position, false);
            // Each bound toolbar holder is refreshed so that it reflects the new selected
            // position.
            for (final Object holder : bar.boundHolders) {
                ((NewsCategoryBar.Refreshable) holder).refresh();
            }
            // The key is read straight from the provider at this position, so a position outside
            // the list throws.
            String nextCategory = ((KeyedItem) model.tabProvider.getItems().get(position)).getKey();
            // True only for keys starting with "top_news". For example, "top_news_local" matches
            // and "sports" does not.
            model.sidebarState.topNewsSelected =
                    nextCategory != null && nextCategory.startsWith(
                            "top_news");
            model.sidebarState.notifyChanged();

            String currentTabId = model.currentTabId();
            EventDispatcher2.post(new CategoryTabSelectedEvent(currentTabId));
            App.appState().getNewsFeedBackend().currentCategory = model.currentTabId();
        }
    }

    /**
     * An event-bus subscriber registered by the constructor. Each handler acts on whichever page
     * is current when its event arrives.
     */
    public final class TabEventSubscriber {
        /**
         * A hint update only refreshes the current page, if there is one.
         */
        @Subscribe
        public void onHintsUpdated(@NonNull HintManager.UpdateEvent event) {
            FeedViewHolder page = currentPage();
            if (page != null) {
                page.onRefresh();
            }
        }

        @Subscribe
        public void onLanguageRegionChanged(PrefChangeEvent event) {
            // Refresh the current page when the language/region preference changes.
            if ("recommendations_language_region".equals(event.key)) {
                StartPageTabsController model = StartPageTabsController.this;

                // Select the topnews category if it exists.
                int index = model.indexOfTab("topnews");
                // Without a topnews tab the selection stays where it is, but the current page
                // still gets the language change.
                if (index != -1) {
                    model.viewPager.setCurrentItem(index);
                    model.selectTab(index);
                }

                FeedViewHolder page = model.currentPage();
                if (page != null) {
                    page.onLanguageChanged(null);
                }
            }
        }

        /** A category asked for (FeedTab.select): the pager moves to its tab, if the news page has it. */
        @Subscribe
        public void onShowCategory(@NonNull FeedTab.ShowCategoryEvent event) {
            int index = indexOfTab(event.categoryId);
            if (index != -1) {
                // The event's flag chooses smooth or instant scrolling. Calling selectTab directly
                // is harmless even if onPageSelected also calls it, because a repeat call for the
                // same tab returns early.
                viewPager.setCurrentItem(index, event.smoothScroll);
                selectTab(index);
            }
        }

        /**
         * Like a hint update, a content refresh just refreshes the current page when one exists.
         */
        @Subscribe
        public void onContentRefreshed(@NonNull Toast2.RefreshEvent event) {
            FeedViewHolder page = currentPage();
            if (page != null) {
                page.onRefresh();
            }
        }
    }
}
