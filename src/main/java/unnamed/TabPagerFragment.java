/*
 * Abstract fragment that shows a ViewPager with a CustomTabLayout. Each page is a BaseFragment
 * from the tabs list, wrapped in a TabHostFragment that forwards framework lifecycle calls to it.
 * onCreateView2 inflates the subclass layout and finds the pager and tab bar. onViewCreated2 then
 * attaches the adapter, installs a page-change listener and asks the subclass for tabs through
 * setUpTabs. The page-change listener pauses and starts child pages as the user swipes, and moves
 * the registered scroll listeners and callbacks from the old FeedItemHolder page to the new one.
 * Scroll queries go to the current page when it is a ready FeedItemHolder. onDestroyView2 releases
 * the pager and empties both listener sets.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.CustomTabLayout;
import com.opera.android.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Base tabbed fragment with custom tab views and fragments.
 */
public abstract class TabPagerFragment extends BaseFragment implements BaseFragment.BackHandler, BaseFragment.FeedPage {

    /**
     * Source for every adapter call and bounds check. Replaced wholesale by setItems; null or
     * empty means zero pages.
     */
    @Nullable public List<TabItem> tabs;
    @Nullable public ViewPager      viewPager;
    @Nullable public CustomTabLayout       tabLayout;
    @Nullable public TabPagerAdapter tabsAdapter;
    /**
     * Cleared only by reset in this class.
     */
    @Nullable public TabInfo selectedTab;
    /**
     * Every registered scroll listener is kept here, so onPageSelected can detach it from the old
     * page and attach it to the new one.
     */
    @NonNull public final Set<ScrollObserver>             scrollListeners = SetFactory.newSet();
    /**
     * Scroll callbacks, kept so they can be moved between pages the same way as scroll listeners.
     */
    @NonNull public final Set<ScrollCallback>             listeners       = SetFactory.newSet();
    /**
     * When set, its host is cast to VideoTabsFragment in onPageSelected, so it must hold one.
     */
    @Nullable public ActionRelay tabsBehaviorHost;
    /**
     * -1 keeps the id from the layout. Any other value replaces the pager's id in onCreateView2.
     */
    public final int viewPagerId;
    public final int flags;
    /** Set once the pager's view was created (onViewCreated2), cleared with the view. */
    public boolean initialized;

    /**
     * Basic tab info data class. Just identifying info by itself is not enough, you'll need to create
     * {@link TabItem comprehensive tab info}
     * to actually add a fragment.
     */
    public static final class TabInfo {

        /**
         * Sole identity of a tab: equals and hashCode use only the key. Two TabInfo objects with
         * the same key but different titles are therefore equal.
         */
        @NonNull
        public final String key;
        /**
         * 0 means no string resource.
         */
        public final int titleRes;
        @Nullable
        public final String title;

        public TabInfo(@NonNull String key, int titleRes) {
            this.key = key;
            this.titleRes = titleRes;
            title = null;
        }

        /**
         * Leaves titleRes at 0, so getTitleText uses only this string.
         */
        public TabInfo(@NonNull String key, @NonNull String title) {
            this.key = key;
            this.title = title;
            titleRes = 0;
        }

        /**
         * Takes the descriptor's key and string title; no resource id is used.
         */
        public TabInfo(@NonNull TabDescriptor descriptor) {
            this(descriptor.key, descriptor.title);
        }

        /**
         * @return Title of the tab
         */
        @NonNull
        public final String getTitleText() {
            // A non-empty title string wins, then the resource, then "". For example,
            // TabInfo("news", 0) yields "".
            if (!TextUtils.isEmpty(title)) {
                return title;
            } else if (titleRes != 0) {
                // Needs App.appContext to be initialized before any title is read.
                return App.appContext.getResources().getString(titleRes);
            } else {
                return "";
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TabInfo)) {
                return false;
            }
            TabInfo otherTabInfo = (TabInfo) other;
            return key.equals(otherTabInfo.key);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }
    }

    /**
     * Comprehensive {@link TabInfo Tab Info} with a child Fragment attached.
     */
    public static final class TabItem {

        /**
         * Like TabInfo, equality and hash use only the tab key and ignore the fragment.
         */
        @NonNull
        public final TabInfo tab;
        @NonNull
        public final BaseFragment fragment;

        public TabItem(@NonNull TabInfo tab, @NonNull BaseFragment fragment) {
            this.tab = tab;
            this.fragment = fragment;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TabItem)) {
                return false;
            }
            TabItem otherTabItem = (TabItem) other;
            return tab.key.equals(otherTabItem.tab.key);
        }

        @Override
        public int hashCode() {
            return tab.key.hashCode();
        }
    }

    @NonNull
    @Override
    public View onCreateView2(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment framework attaches the returned view.
        final View root = inflater.inflate(getLayoutResId(), container, false);
        // May be null if the layout lacks this id. The tab bar, by contrast, is dereferenced below
        // without a check, so the layout must contain ViewIds.tab.
        viewPager = root.findViewById(ViewIds.viewpager);

        //noinspection AssignmentToNullableVariable
        tabLayout = root.findViewById(ViewIds.tab);

        tabLayout.setHorizontalFadingEdgeEnabled(true);
        tabLayout.setFadingEdgeLength(
                tabLayout.getResources().getDimensionPixelSize(DimenIds.category_indicator_fading));

        // FragmentPagerAdapter tags page fragments with the container id, so two pagers in one
        // FragmentManager need distinct ids.
        if (viewPagerId != -1 && viewPager != null) {
            viewPager.setId(viewPagerId);
        }

        // Runs after the pager and tab bar are found and before the root is returned.
        onTabsInflated(root);

        return root;
    }

    @Override
    public final void onDestroy2() {
        // onViewCreated2 aborts when host is null, so after this the pager is no longer set up.
        host = null;
    }

    @Override
    public void onDestroyView2() {
        if (viewPager != null) {
            // Detaching the adapter and clearing listeners releases the anonymous page listener,
            // which holds a reference to this fragment.
            viewPager.setAdapter(null);
            viewPager.clearOnPageChangeListeners();
            viewPager = null;
        }
        tabLayout = null;
        if (tabsAdapter != null) {
            tabsAdapter = null;
        }
        scrollListeners.clear();
        listeners.clear();
        // Lets the next onViewCreated2 set the flag again.
        initialized = false;
    }

    @Override
    public final void onPause() {
        // The visible child is paused before this fragment's own pause.
        BaseFragment baseFragment = getCurrentChild();
        if (baseFragment != null) {
            baseFragment.onPause();
        }
        super.onPause();
    }

    /**
     * @return Currently active sub-Fragment of this wrapper fragment.
     */
    @Nullable
    public final BaseFragment getCurrentChild() {
        // Null when there is no view or the current index falls outside tabs.
        return viewPager == null ? null : getTabFragment(viewPager.getCurrentItem());
    }

    @Override
    public void onViewCreated2(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Set even when the checks below abort the setup.
        initialized = true;
        BaseFragment.Host actHost = host;

        //Abort if we're past onDestroyView() already
        if (actHost == null || viewPager == null || tabLayout == null) {
            return;
        }

        // Pages are added to the host's FragmentManager rather than a child manager of this
        // fragment.
        FragmentManager manager = actHost.getFragmentManager();

        //Something went wrong, abort
        if (manager == null) {
            return;
        }

        //finish initialization of pager and tab layout
        tabsAdapter = new TabPagerAdapter(manager);

        viewPager.setAdapter(tabsAdapter);
        // Tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        //Hook up sending Fragment lifecycle events when the viewpager changes while we're active
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Page last reported by onPageSelected; starts at 0, the pager's first page.
            public int lastPosition = 0;

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //Unused
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                //Not active? We don't care about sending events
                if (!active) {
                    return;
                }

                // The active checks on each child keep these calls from pausing an already paused
                // page or starting a running one twice.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    //Started swiping away from the current page, it gets paused.
                    //Whatever page is shown once scrolling is idle gets started.
                    BaseFragment currentFragment = getCurrentChild();
                    if (currentFragment != null && currentFragment.active) {
                        currentFragment.onPause();
                    }
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //We're done swiping, what we're now looking at gets started
                    BaseFragment currentFragment = getCurrentChild();
                    // Only starts a page that is not yet active, so repeated idle states do
                    // nothing.
                    if (currentFragment != null && !currentFragment.active) {
                        currentFragment.onStart();
                    }
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    //user swiped away from now-inactive fragment
                    BaseFragment oldFragment = getTabFragment(lastPosition);
                    if (oldFragment != null && oldFragment.active) {
                        oldFragment.onPause();
                    }
                }
            }

            @Override
            public final void onPageSelected(int position) {
                // Listeners move only when the page actually changed; reselecting the same
                // position skips the transfer.
                if (lastPosition != position) {
                    //Remove scroll listener and callback from old fragment
                    FeedItemHolder oldFragment =
                            getTabFragment(lastPosition) instanceof FeedItemHolder ?
                                    (FeedItemHolder) getTabFragment(lastPosition) :
                                    null;

                    Set<ScrollCallback> listeners = TabPagerFragment.this.listeners;
                    Set<ScrollObserver> scrollListeners = TabPagerFragment.this.scrollListeners;

                    if (oldFragment != null) {
                        for (ScrollObserver scrollListener : scrollListeners) {
                            // Scroll listeners are removed only from a ready page, while callbacks
                            // below are removed regardless.
                            if (oldFragment.isReady()) {
                                oldFragment.removeScrollListener(scrollListener);
                            }
                        }

                        for (ScrollCallback listener : listeners) {
                            oldFragment.removeCallback(listener);
                        }
                    }

                    //Add scroll listener/callback to new fragment
                    FeedItemHolder fragment = getTabFragment(position) instanceof FeedItemHolder ?
                            (FeedItemHolder) getTabFragment(position) :
                            null;

                    // Scroll listeners and callbacks are added to the new page without an isReady
                    // check.
                    if (fragment != null) {
                        for (ScrollObserver scrollListener : scrollListeners) {
                            fragment.addScrollListener(scrollListener);
                        }

                        for (ScrollCallback listener : listeners) {
                            fragment.addCallback(listener);
                        }
                    }
                }
                // Updated even when the position did not change.
                lastPosition = position;

                if (tabsBehaviorHost != null) {
                    VideoTabsFragment tabs = (VideoTabsFragment) tabsBehaviorHost.host;
                    ArrayList pagerItems = tabs.pagerItems;
                    if (pagerItems != null) {
                        // Copies the item at the video tabs fragment's own current index into its
                        // selectedTab; pagerItems must hold TabItem objects.
                        tabs.selectedTab = (TabItem) pagerItems.get(tabs.tabPager.getCurrentIndex());
                    }
                }
            }
        });

        //Let the subclass set up its tabs
        setUpTabs(new DispatchConsumer(this, 3));

        //Pass on scroll events as overscroll
        addScrollListener(new ScrollObserver() {
            @Override
            public void onScrollOffsetsChanged(int l, int t, int oldl, int oldt) {
                if (t != oldt) {
                    onOverscroll(t - oldt);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

            public void onScrollIdle(int reason) {}
        });
    }

    public abstract void setUpTabs(@NonNull DispatchConsumer setupCallback);

    /**
     * Called by the default {@link #onCreateView2(LayoutInflater, ViewGroup,
     * Bundle)} when our sub-Views are ready from
     * XML, in case you want to do any manual initialization.
     *
     * @param root Root View from the inflated layout
     */
    public void onTabsInflated(View root) {
        //Empty, for subclasses
    }

    /**
     * Sets up the tab bar.
     *
     * @param tabLayout tab bar instance.
     */
    public abstract void configureTabLayout(@NonNull CustomTabLayout tabLayout);

    /** Forgets the selected tab, so that the next tabs open on their first (a refreshed squad page). */
    public final void reset() {
        // Only clears the field; the pager itself is not moved.
        selectedTab = null;
    }

    /** Shows these tabs at once; null empties the pager. */
    public final void setItems(@Nullable List<TabItem> items) {
        // notifyDataSetChanged, combined with getItemPosition returning POSITION_NONE, makes the
        // pager rebuild all its pages.
        tabs = items;
        if (tabsAdapter != null) {
            tabsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts an update with the given tabs to the view's message queue.
     *
     * @param tabs list of tabs.
     */
    public final void updateTabs(@Nullable final List<TabItem> tabs) {
        // A null or empty list is ignored, so this never clears the tabs. With no view, the update
        // is dropped rather than queued.
        // A pager shown inside another fragment has that fragment's view.
        View view = host != null ? host.getView() : getView();
        if (tabs == null || tabs.isEmpty() || view == null) {
            return;
        }
        view.post(new TabsUpdateTask(2, this, tabs));
    }

    /**
     * @return Fragment currently visible on screen if it is a feed fragment, else <code>null</code>.
     */
    @Nullable
    public final FeedItemHolder getCurrentTabFragment() {
        // getTabFragment is evaluated twice, once for the type check and once for the cast.
        return viewPager != null && getTabFragment(viewPager.getCurrentItem()) instanceof FeedItemHolder ?
                (FeedItemHolder) getTabFragment(viewPager.getCurrentItem()) :
                null;
    }

    @Override
    public boolean handleBackPress(@Nullable Consumer2<RefreshResult> handler) {
        // Only a current page that implements BackHandler can consume the press; otherwise this
        // returns false.
        BaseFragment fragment = viewPager == null ? null : getTabFragment(viewPager.getCurrentItem());
        BackHandler fragBackHandler = fragment instanceof BackHandler ? (BackHandler) fragment : null;
        return fragBackHandler != null && fragBackHandler.handleBackPress(handler);
    }

    /**
     * Switches the pager to the given tab, if it is in the tab list.
     *
     * @param tab Tab to select.
     */
    public final void selectTab(@NonNull TabInfo tab) {
        // Does nothing when isReady() is false.
        if (!isReady()) {
            return;
        }

        // Linear search by key equality. For example, with tab keys [a, b, c], selecting a tab
        // keyed b gives position 1.
        int position = -1;
        if (tabs != null) {
            int index = 0;
            for (TabItem item : tabs) {
                if (item.tab.equals(tab)) {
                    position = index;
                    break;
                }
                index++;
            }
        }

        // A tab not in the list leaves the pager where it is.
        if (position == -1) {
            return;
        }

        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * @return {@link ViewPager#getCurrentItem() Current page index} or -1 if the fragment hasn't
     * been
     * initialized yet.
     */
    public final int getCurrentIndex() {
        return viewPager == null ? -1 : viewPager.getCurrentItem();
    }

    /**
     * @return Fragment at the specified position or <code>null</code> if no tabs have been initialized yet.
     */
    @Nullable
    public final BaseFragment getTabFragment(int position) {
        // Any index outside 0 to size-1, or missing tabs, yields null instead of throwing.
        if (tabs == null || tabs.isEmpty() || position < 0 || position >= tabs.size()) {
            return null;
        } else {
            return tabs.get(position).fragment;
        }
    }

    /**
     * Pager adapter that wraps each tab's fragment in a host fragment.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm, 0);
        }

        @Nullable
        @Override
        public Fragment getItem(int position) {
            if (tabs != null &&
                    !tabs.isEmpty() &&
                    position >= 0 &&
                    position < tabs.size()) {
                // Each call makes a new TabHostFragment around the same child. It also points the
                // child's host at a new TabHostProvider for that wrapper.
                BaseFragment holder = tabs.get(position).fragment;
                TabHostFragment fragment = new TabHostFragment();
                fragment.fragment = holder;
                holder.host = new TabHostProvider(fragment);
                return fragment;
            } else {
                // Out of range yields null.
                return null;
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (tabs != null &&
                    !tabs.isEmpty() &&
                    position >= 0 &&
                    position < tabs.size()) {
                return tabs.get(position).tab.getTitleText();
            } else {
                return null;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The cast requires every page object to be a TabHostFragment.
            return (TabHostFragment) super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            return tabs == null ? 0 : tabs.size();
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter finds existing page fragments by this id. Using the child's
            // hashCode means a different child at the same position gets a fresh page.
            // Out-of-range positions fall back to the position itself.
            return tabs == null ||
                    tabs.isEmpty() ||
                    position < 0 ||
                    position >= tabs.size() ?
                    position :
                    tabs.get(position).fragment.hashCode();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is treated as gone on each data change, so all pages are destroyed and
            // rebuilt.
            return POSITION_NONE;
        }
    }

    //Host fragment, forwards its lifecycle to its child

    @SuppressLint("ValidFragment")
    public static final class TabHostFragment extends Fragment {

        /**
         * Assigned only in TabPagerAdapter.getItem. It must be set before the framework calls
         * onCreate, which dereferences it.
         */
        @NonNull
        public BaseFragment fragment;

        @Override
        public final void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            fragment.onCreate2(savedInstanceState);
        }

        @Nullable
        @Override
        public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return fragment.onCreateView2(inflater, container, savedInstanceState);
        }

        /** A page loads its items when it resumes (FeedItemHolder); it resumes with its host fragment. */
        @Override
        public final void onResume() {
            super.onResume();
            // The child resumes after the host fragment, so the child loads its items at that
            // point.
            fragment.onResume();
        }

        @Override
        public final void onDestroy() {
            // The child is destroyed before the host fragment's own onDestroy.
            fragment.onDestroy2();
            super.onDestroy();
        }

        @Override
        public final void onDestroyView() {
            // The child's view state, including its listener sets, is released before the host's
            // view is destroyed.
            fragment.onDestroyView2();
            super.onDestroyView();
        }

        @Override
        public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // The child sets itself up only after the host fragment's view is created.
            super.onViewCreated(view, savedInstanceState);
            fragment.onViewCreated2(view, savedInstanceState);
        }
    }

    /**
     * Keeps the layout's pager id (-1) and uses flags 0.
     */
    public TabPagerFragment(@Nullable BaseFragment.Host parent) {
        this(parent, -1, 0);
    }

    public TabPagerFragment(@Nullable BaseFragment.Host host, int viewPagerId, int flags) {
        super();
        this.flags = flags;
        this.host = host;
        this.viewPagerId = viewPagerId;
    }

    public abstract int getLayoutResId();

    @Override
    public final int getScrollOffset() {
        // Returns 0 when there is no ready feed page.
        FeedItemHolder currentTabFragment = getCurrentTabFragment();
        if (currentTabFragment != null && currentTabFragment.isReady()) {
            return currentTabFragment.getScrollOffset();
        } else {
            return 0;
        }
    }

    @Override
    public final int getScrollRange() {
        // Returns -1 when there is no ready feed page.
        FeedItemHolder currentTabFragment = getCurrentTabFragment();
        if (currentTabFragment != null && currentTabFragment.isReady()) {
            return currentTabFragment.getScrollRange();
        } else {
            return -1;
        }
    }

    @Override
    public final boolean canScrollForward() {
        FeedItemHolder currentTabFragment = getCurrentTabFragment();
        if (currentTabFragment != null && currentTabFragment.isReady()) {
            return currentTabFragment.canScrollForward();
        } else {
            return false;
        }
    }

    @Override
    public final boolean canScrollBack() {
        FeedItemHolder currentTabFragment = getCurrentTabFragment();
        if (currentTabFragment != null && currentTabFragment.isReady()) {
            return currentTabFragment.canScrollBack();
        } else {
            return false;
        }
    }

    @Override
    public final void postToChild(@Nullable Runnable r) {
        // The runnable is dropped when there is no ready feed page.
        FeedItemHolder currentTabFragment = getCurrentTabFragment();
        if (currentTabFragment != null && currentTabFragment.isReady()) {
            currentTabFragment.postToChild(r);
        }
    }

    @Override
    public final void addScrollListener(@NonNull ScrollObserver listener) {
        // Stored first, so later page changes carry the listener along; it is also attached at
        // once to the current page if that page is ready.
        scrollListeners.add(listener);
        FeedItemHolder currentTabFragment = getCurrentTabFragment();
        if (currentTabFragment != null && currentTabFragment.isReady()) {
            currentTabFragment.addScrollListener(listener);
        }
    }

    @Override
    public final boolean addCallback(@NonNull ScrollCallback callback) {
        // When a current feed page exists, the result comes from adding to that page's
        // scrollCallbacks, not from this set. Unlike scroll listeners, isReady is not checked
        // here.
        boolean val = listeners.add(callback);
        FeedItemHolder currentTabFragment = getCurrentTabFragment();
        if (currentTabFragment != null) {
            return currentTabFragment.scrollCallbacks.add(callback);
        } else {
            return val;
        }
    }

    @Override
    public final boolean removeCallback(@NonNull ScrollCallback callback) {
        // Mirrors addCallback: the result comes from the page's removal when a current feed page
        // exists.
        boolean val = listeners.remove(callback);
        FeedItemHolder currentTabFragment = getCurrentTabFragment();
        if (currentTabFragment != null) {
            return currentTabFragment.scrollCallbacks.remove(callback);
        } else {
            return val;
        }
    }

    @Override
    public final void removeScrollListener(@NonNull ScrollObserver listener) {
        // Removed from the set, and so from future page transfers, even when the current page is
        // not ready.
        scrollListeners.remove(listener);
        FeedItemHolder currentTabFragment = getCurrentTabFragment();
        if (currentTabFragment != null && currentTabFragment.isReady()) {
            currentTabFragment.removeScrollListener(listener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The visible child starts after this fragment's own onStart.
        BaseFragment baseFragment = getCurrentChild();
        if (baseFragment != null) {
            baseFragment.onStart();
        }
    }

    /**
     * Hook fed by the scroll listener installed in onViewCreated2 with the vertical scroll delta;
     * empty by default.
     */
    public void onOverscroll(float speed) {
        // Empty
    }

    public final void releaseChildren() {
        // FeedItemHolder pages have their items cleared, FragmentListener pages are cleared, and
        // other pages are left untouched.
        if (tabs != null && !tabs.isEmpty()) {
            for (TabItem tab : tabs) {
                if (tab.fragment instanceof FeedItemHolder) {
                    ((FeedItemHolder) tab.fragment).clearFeedItems();
                } else if (tab.fragment instanceof BaseFragment.FragmentListener) {
                    BaseFragment.FragmentListener listener = (BaseFragment.FragmentListener) tab.fragment;
                    listener.clear();
                }
            }
        }
    }
}
