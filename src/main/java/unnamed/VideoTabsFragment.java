/*
 * Hosts the social videos tab as a popup fragment that owns a VideoTabPager, keeps its tabs in
 * step with the feed's category state and bus events, and tracks watch time. onCreate must run
 * before any view work: it creates the pager and registers the stream listener, refresh listener
 * and bus subscriber, which onDestroy removes again. The pager starts only while both the
 * page-shown and resumed flags are set, locking portrait, and pauses when either is cleared. A red
 * dot on the second tab reflects the feed host's unread message count.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.CustomTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.hints.HintEvent;
import com.opera.android.hints.HintManager;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.startpage.common.NoOutlineAppBarLayout;

import java.util.ArrayList;

public class VideoTabsFragment extends BasePopupFragment {

    /**
     * A tab chosen before onCreate; it is handed to the pager there and then cleared.
     */
    @Nullable
    public TabType pendingTab;
    @Nullable
    public EventSubscriber busSubscriber;
    @Nullable
    public FeedRefreshListener3 feedListener;
    @Nullable
    public TabPagerFragment.TabItem selectedTab;
    /**
     * isResumed and isStarted together gate pager start and pause; each lifecycle pair sets its
     * own flag and acts only if the other is already set.
     */
    public boolean isResumed;
    public boolean isStarted;
    public ViewTimeTracker2 tabTracker;
    public VideoTabPager tabPager;
    /**
     * Filled by the pager's setUpTabs and rebuilt on each TabsChangedEvent.
     */
    @Nullable
    public ArrayList pagerItems;
    @Nullable
    public CustomTabLayout tabLayout;
    @Nullable
    public AuthorizedDomainsConfig currentCategory;
    public NoOutlineAppBarLayout appBar;

    public final class EventSubscriber {

        @Subscribe
        public void onFeedRefreshed(TabsChangedEvent event) {
            // Rebuilds the items from the current category and passes them to the pager.
            pagerItems = TabItemFactory.createItems(currentCategory);
            tabPager.updateTabs(pagerItems);
            // If the current page no longer shows selectedTab, the pager jumps to its new
            // position; e.g. the followed tab moving from 0 to 1 while page 0 is shown moves the
            // pager to 1.
            if (selectedTab != null && pagerItems != null && tabPager.getCurrentIndex() >= 0
                    && tabPager.getCurrentIndex() < pagerItems.size() && !selectedTab
                    .equals(pagerItems.get(tabPager.getCurrentIndex()))) {
                int index = pagerItems.indexOf(selectedTab);
                ViewPager viewPager = tabPager.viewPager;
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        }

        @Subscribe
        public void onTabReset(TabResetEvent event) {
            tabPager.handleBackPress(null);
        }

        @Subscribe
        public void onSocialVideosToggled(@NonNull TabChangeEvent event) {
            // Leaving the social videos tab reports watch time and entering it restarts the
            // tracker, so a switch between two other tabs does neither.
            if (event.from == FeedTab.Tab.SOCIAL_VIDEOS) {
                tabTracker.reportDuration();
            }

            if (event.to == FeedTab.Tab.SOCIAL_VIDEOS) {
                tabTracker.start();
            }
        }

        @Subscribe
        public void onHintEvent(HintEvent event) {
            HintManager.HintType hintType = event.type;
            // The red dot is refreshed only for the new-message hint and only while the config
            // flag is on.
            if (HintManager.HintType.CLIP_BUTTON_NEW_MESSAGE.equals(hintType)
                    && FeedConfig.FeedConfigFlag.SHOW_CLIP_RED_POINT.isEnabled(FeedConfig.PREFS)) {
                updateFeedRedDot();
            }
        }
    }

    @NonNull
    private final LoadCallback<FeedState> stateCallback = new LoadCallback<FeedState>() {
        // Remembers the previous state so tabs are rebuilt only when the category changes.
        @Nullable
        private FeedState lastState;
        @Override
        public void onLoaded(@Nullable FeedState state) {
            if (state != null) {
                currentCategory = state.authorizedDomains;
                // The tabs that the view builds later take this state's category.
                if (!isViewReady()) {
                    lastState = state;
                }
            }
            // Before the view is ready the state is only kept, since the tabs built later read
            // currentCategory.
            if (!isViewReady() || state == null) {
                return;
            }
            // Tabs are rebuilt for the first state seen once ready or a changed authorizedDomains;
            // Objects.equals counts two nulls as equal.
            if (lastState == null || !java.util.Objects.equals(lastState.authorizedDomains, state.authorizedDomains)) {
                refreshTabs();
            }
            lastState = state;
            ThreadUtils.postToMainThread(new ActionRunnable(VideoTabsFragment.this, 0));
        }

        @Override
        public void onFailed() {
            // After a failure the listener is added again, but only while the fragment is
            // attached.
            if (getHost() == null) {
                return;
            }
            App.appState().getNewsFeedBackend().addStreamListener(stateCallback);
        }
    };

    /** Builds the tabs again for the current category, as the pager's first setup does. */
    public final void refreshTabs() {
        tabPager.setUpTabs(new DispatchConsumer(tabPager, 3));
    }

    @Override
    public final void onPageShown() {
        super.onPageShown();
        isStarted = true;
        if (isResumed) {
            // Value 1 is SCREEN_ORIENTATION_PORTRAIT, so portrait is requested only when not
            // already set.
            if (getActivity() != null && getActivity().getRequestedOrientation() != 1) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            tabPager.onStart();
        }
    }

    @Override
    public final void onPageHidden() {
        isStarted = false;
        if (isResumed) {
            // The orientation is released only if it is portrait, so other locks are left alone.
            if (getActivity() != null && getActivity().getRequestedOrientation() == 1) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            tabPager.onPause();
        }
        super.onPageHidden();
    }

    @Override
    public final void onReselect() {
        collapseOrPopBack();
    }

    @Override
    @Nullable
    public final View createPopupView(@NonNull FeedSourceProvider feedProvider, @NonNull FeedTab2 feedTab,
                                        @NonNull ViewGroup parentView) {
        // The pager's view becomes the popup content, and the red dot is set once it exists.
        View view = tabPager.onCreateView2(LayoutInflater.from(getContext()), parentView, null);
        updateFeedRedDot();
        return view;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Watch time is tracked under the name "tab_watch".
        tabTracker = new ViewTimeTracker2("tab_watch");
        App.appState().getNewsFeedBackend().addStreamListener(stateCallback);
        FeedHost feedHost = App.appState().getNewsFeedBackend().feedHost;
        feedListener = new FeedRefreshListener3(this);
        feedHost.refreshListeners.add(feedListener);
        // The guard keeps one subscriber registered on the bus.
        if (busSubscriber == null) {
            busSubscriber = new EventSubscriber();
            EventDispatcher2.register(busSubscriber);
        }
        // Created here, so createPopupView and onViewCreated rely on onCreate having run first.
        tabPager = new VideoTabPager(this, new TabHost(this));
        tabPager.tabsBehaviorHost = new ActionRelay(this);
        // A tab requested before creation is applied now that the pager exists.
        if (pendingTab != null) {
            tabPager.selectedTab = pendingTab.tabInfo;
            pendingTab = null;
        }
    }

    @Override
    public final void onDestroy() {
        if (busSubscriber != null) {
            EventDispatcher2.unregister(busSubscriber);
            busSubscriber = null;
        }
        if (feedListener != null) {
            App.appState().getNewsFeedBackend().feedHost.refreshListeners.remove(
                    feedListener);
        }
        App.appState().getNewsFeedBackend().removeStreamListener(stateCallback);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        isResumed = false;
        if (isStarted) {
            if (getActivity() != null && getActivity().getRequestedOrientation() == 1) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            tabPager.onPause();
        }
        FragmentActivity activity = getActivity();
        // Watch time is reported only when the activity is a FeedHostActivity that supports the
        // social videos tab, matching onResume.
        if (activity instanceof FeedHostActivity && ((FeedHostActivity)activity).supportsTab(
                FeedTab.Tab.SOCIAL_VIDEOS)) {
            tabTracker.reportDuration();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity instanceof FeedHostActivity && ((FeedHostActivity)activity).supportsTab(
                FeedTab.Tab.SOCIAL_VIDEOS)) {
            tabTracker.start();
        }
        isResumed = true;
        if (isStarted) {
            if (getActivity() != null && getActivity().getRequestedOrientation() != 1) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            tabPager.onStart();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabPager.onViewCreated2(view, savedInstanceState);
        appBar = view.findViewById(ViewIds.appbar_container);
    }

    @Override
    public final void collapseOrPopBack() {
        // The app bar is expanded without animation before going back.
        if (isViewReady() && appBar != null) {
            appBar.setExpanded(true, false);
        }
        // An existing child back stack is cleared first; only an empty one lets the pager handle
        // the back press.
        if (getHost() != null && getChildFragmentManager().getBackStackEntryCount() > 0) {
            FragmentUtils.clearBackStack(getChildFragmentManager());
        } else {
            if (tabPager != null) {
                tabPager.handleBackPress(null);
            }
        }
    }

    public final void updateFeedRedDot() {
        if (tabLayout == null) {
            return;
        }
        // the red dot sits on the second tab
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        if (tab == null) {
            return;
        }
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        View redDotPoint = customView.findViewById(ViewIds.tab_red_dot);

        if (redDotPoint == null) {
            return;
        }
        FeedHost feedHost = App.appState().getNewsFeedBackend().feedHost;
        // The dot shows when the second tab is not current and unread messages exist; e.g. index 0
        // with count 3 gives VISIBLE, while index 1 gives GONE.
        int visibility = (tabPager.getCurrentIndex() != 1
                && feedHost.messageCount != null
                && feedHost.messageCount.count > 0) ? View.VISIBLE : View.GONE;
        redDotPoint.setVisibility(visibility);

        // Showing the second tab counts the messages as seen and resets the count to 0.
        if (tabPager.getCurrentIndex() == 1 && feedHost.messageCount != null) {
            feedHost.messageCount.count = 0;
        }
    }

    /**
     * Maps the two video tabs to the pager tab info, each with a key and a title string.
     */
    public enum TabType {
        FOLLOW(new TabPagerFragment.TabInfo("follow", StringIds.video_following)),
        FOR_YOU(new TabPagerFragment.TabInfo("for_you", StringIds.news_for_you));

        public final TabPagerFragment.TabInfo tabInfo;

        TabType(TabPagerFragment.TabInfo tabInfo) {
            this.tabInfo = tabInfo;
        }
    }
}
