/*
 * Shows a two-tab pager, popular then discover, whose TabPagerFragment this fragment drives by
 * hand. onCreate builds it on the child fragment manager, view creation and popup view requests
 * are forwarded to it, and it is started or paused only when the page is both resumed and shown,
 * which also holds the activity in portrait. A feed source listener rebuilds the tabs when the
 * loaded user id changes. onResume, onPause and a tab-change event receiver time how long the
 * squad tab is visible, and the publish button's look follows dark mode.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.CustomTabLayout;
import com.opera.android.App;
import com.opera.android.BaseFragment;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.startpage.common.NoOutlineAppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class SquadFragment extends BasePopupFragment {

    public NoOutlineAppBarLayout appBarLayout;
    /**
     * Registered in onCreate only if null and unregistered in onDestroy, so there is one receiver
     * per create–destroy cycle.
     */
    @Nullable
    public SquadFragment.SquadEventReceiver eventReceiver;
    /**
     * Shown only when ENABLE_SQUAD is on; hidden again in onDestroy.
     */
    public View publishButton;
    /**
     * Dark-mode watch created in onViewCreated and released in onDestroyView, so a recreated view
     * gets a fresh one.
     */
    @Nullable
    public DarkModeUtils.WatchHolder publishHelper;
    /**
     * Pager built in onCreate; this fragment forwards view creation, start and pause to it by
     * hand.
     */
    public TabPagerFragment pagerAdapter;

    /** Empties the squad pager when the squad feed refreshes (DeepLinkRunnable kind 13). */
    public static final class RefreshListener {
        public final SquadFragment this$0;

        public RefreshListener(@NonNull SquadFragment fragment) {
            this.this$0 = fragment;
        }
    }

    /**
     * Times how long the squad tab is visible; it starts on resume or on a switch to the tab, and
     * reports on pause or on a switch away.
     */
    public ViewTimeTracker2 tabTracker;

    /**
     * If non-null when onCreate runs, it becomes the pager's selected tab and is then cleared.
     */
    @Nullable
    public Tab pendingTab;

    /**
     * The pager runs only while both flags are true: onResume and onPageShown each set their flag
     * and start the pager only if the other is already set, and onPause and onPageHidden undo this
     * symmetrically.
     */
    public boolean resumed, started;

    @Override
    public final void onPageShown() {
        super.onPageShown();
        started = true;
        if (resumed) {
            if (getActivity() != null && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            pagerAdapter.onStart();
        }
    }

    @Override
    public final void onPageHidden() {
        started = false;
        if (resumed) {
            // Portrait is released to UNSPECIFIED only if it is still portrait, so any other
            // requested orientation is left alone.
            if (getActivity() != null && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            pagerAdapter.onPause();
        }
        super.onPageHidden();
    }

    /**
     * Declaration order matches the tab order that getTabs builds; each constant carries the
     * TabInfo used as the pager's selected-tab key.
     */
    public static enum Tab {
        POPULAR(new TabPagerFragment.TabInfo("popular", StringIds.title_hot)),
        DISCOVER(new TabPagerFragment.TabInfo("discover", StringIds.title_discover));

        @NonNull
        public final TabPagerFragment.TabInfo title;

        Tab(TabPagerFragment.TabInfo title) {
            this.title = title;
        }
    }

    @Override
    public final void onReselect() {
        collapseOrPopBack();
    }

    @Override
    @Nullable
    public final View createPopupView(@NonNull FeedSourceProvider provider, @NonNull FeedTab2 tab, @NonNull ViewGroup container) {
        // The provider and tab are ignored; the popup content is the pager's own view inflated
        // into container.
        return pagerAdapter.onCreateView2(LayoutInflater.from(getContext()), container, null);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabTracker = new ViewTimeTracker2("tab_squad");

        App.appState().getNewsFeedBackend().sourceLoader.addListener(feedListener);

        if (eventReceiver == null) {
            EventDispatcher2.register(eventReceiver = new SquadEventReceiver());
        }

        // The host routes the pager's fragment manager, saved-state check, context and view to
        // this fragment.
        pagerAdapter = new TabPagerFragment(new BaseFragment.Host() {
            @Override
            @NonNull
            public final FragmentManager getFragmentManager() {
                return getChildFragmentManager();
            }

            @Override
            public final boolean isStateSaved() {
                return SquadFragment.this.isStateSaved();
            }

            @Override
            public final void close() {

            }

            @Override
            public final Context getContext() {
                return SquadFragment.this.getContext();
            }

            @Override
            @Nullable
            public final View getView() {
                return SquadFragment.this.getView();
            }
        }) {
            @Override
            public final void onViewCreated2(@NonNull View view, @Nullable Bundle savedInstanceState) {
                super.onViewCreated2(view, savedInstanceState);

                // Defaults to POPULAR when no tab has been selected by the time the view exists.
                if (pagerAdapter.selectedTab == null) {
                    selectedTab = Tab.POPULAR.title;
                }
            }

            @Override
            public final int getLayoutResId() {
                return R.layout.fragment_squad_videos;
            }

            @Override
            public final void setUpTabs(@NonNull DispatchConsumer vu) {
                vu.accept(getTabs());
            }

            @Override
            public final void configureTabLayout(@NonNull CustomTabLayout tabLayout) {
            }
        };

        Tab tab = pendingTab;
        if (tab != null) {
            pagerAdapter.selectedTab = tab.title;
            pendingTab = null;
        }
    }

    private List<TabPagerFragment.TabItem> getTabs() {
        final List<TabPagerFragment.TabItem> tabs = new ArrayList<>();
        final Tab hot = Tab.POPULAR;
        // New fragment instances are made on each call, so resetTabs replaces the pages instead of
        // reusing old ones.
        SquadHotFragment hotFragment = new SquadHotFragment(null);
        tabs.add(new TabPagerFragment.TabItem(hot.title, hotFragment));
        final Tab discover = Tab.DISCOVER;
        DiscoverFeedFragment discoverFragment = new DiscoverFeedFragment();
        tabs.add(new TabPagerFragment.TabItem(discover.title, discoverFragment));

        return tabs;
    }

    /** Builds the tab pages again with new fragments, for a change of user. */
    private void resetTabs() {
        if (pagerAdapter != null) {
            pagerAdapter.updateTabs(getTabs());
        }
    }

    @Override
    public final void onDestroy() {
        // Stops feed source callbacks so the loader no longer calls back into a destroyed
        // fragment.
        App.appState().getNewsFeedBackend().sourceLoader.removeCallback(feedListener);

        if (eventReceiver != null) {
            EventDispatcher2.unregister(eventReceiver);
            eventReceiver = null;
        }

        if (publishButton != null) {
            publishButton.setVisibility(View.GONE);
        }

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (publishHelper != null) {
            publishHelper.release();
            publishHelper = null;
        }
    }

    @Override
    public final void onPause() {
        resumed = false;
        if (started) {
            if (getActivity() != null && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            pagerAdapter.onPause();
        }

        FragmentActivity activity = getActivity();
        // Duration is reported only in hosts that have a squad tab; onResume uses the same check
        // to start timing.
        if (activity instanceof FeedHostActivity && ((FeedHostActivity) activity).supportsTab(FeedTab.Type.SQUAD)) {
            tabTracker.reportDuration();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity instanceof FeedHostActivity && ((FeedHostActivity) activity).supportsTab(FeedTab.Type.SQUAD)) {
            tabTracker.start();
        }

        resumed = true;
        if (started) {
            if (getActivity() != null && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            pagerAdapter.onStart();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pagerAdapter.onViewCreated2(view, savedInstanceState);

        appBarLayout = view.findViewById(R.id.appbar_container);

        publishButton = view.findViewById(R.id.icon_publish);
        if (FeedConfig.FeedConfigFlag.ENABLE_SQUAD.isEnabled(FeedConfig.PREFS)) {
            publishButton.setVisibility(View.VISIBLE);
        }
        publishButton.setOnClickListener(new ActionClickListener10(this, 7));

        boolean dark = DarkModeUtils.isDarkMode(view.getContext());
        if (publishButton != null) {
            // The background is picked from the current dark mode; publishHelper watches for later
            // theme changes.
            publishButton.setBackgroundResource(dark ? DrawableResources.bg_media_publish_dark : DrawableResources.bg_media_publish);
        }
        publishHelper = DarkModeUtils.WatchHolder.watch(view, new ThemeChangeCallback(this, 2));
    }

    @Override
    public final void collapseOrPopBack() {
        // The app bar is expanded without animation, and only once the view is ready.
        if (isViewReady()) {
            AppBarLayout appBar = appBarLayout;
            if (appBar != null) {
                appBar.setExpanded(true, false);
            }
        }

        // A child back stack is popped first; when there is none, the back press goes to the
        // pager.
        if (getHost() != null && getChildFragmentManager().getBackStackEntryCount() > 0) {
            FragmentUtils.popBack(getChildFragmentManager());
        } else if (pagerAdapter != null) {
            pagerAdapter.handleBackPress(null);
        }
    }
    /**
     * Tracks the last loaded account; a later load with a different user id rebuilds the tabs.
     */
    @NonNull
    private final LoadCallback<CachedRequest> feedListener = new LoadCallback<CachedRequest>() {
        @Nullable
        public CachedRequest account;

        @Override
        public final void onLoaded(@Nullable CachedRequest data) {
            // Loads that arrive before the view is ready, or with no data, are dropped without
            // updating account.
            if (!isViewReady() || data == null) {
                return;
            }

            // The first accepted load only records the account; later ones reset the tabs when
            // userId differs, for example from "a" to "b", but not for the same id.
            if (account != null && !account.userId.equals(data.userId)) {
                resetTabs();
            }

            account = data;
            ThreadUtils.postToMainThread(new DispatchRunnable18(this, 13));
        }

        @Override
        public final void onFailed() {
            // After a failure, the listener adds itself again while the fragment is still attached
            // to a host.
            if (getHost() == null) {
                return;
            }
            App.appState().getNewsFeedBackend().sourceLoader.addListener(this);
        }
    };

    public final class SquadEventReceiver {
        @Subscribe
        public void onSquadTabEvent(@NonNull TabChangeEvent event) {
            // The two checks are independent, so an event from SQUAD to SQUAD reports the duration
            // and then restarts the timer.
            if (event.from == FeedTab.Type.SQUAD) {
                tabTracker.reportDuration();
            }
            if (event.to == FeedTab.Type.SQUAD) {
                tabTracker.start();
            }
        }
    }
}
