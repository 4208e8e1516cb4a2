package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Posted by TabPagerFragment.updateTabs: puts the new tabs into the pager, lets the fragment style
 * its tab strip, and moves to the tab picked before the tabs arrived. Nothing happens once the
 * pager's view is gone.
 */
public final class TabsUpdateTask implements Runnable {
    public final int kind;
    @NonNull
    public final TabPagerFragment fragment;
    @NonNull
    public final List<TabPagerFragment.TabItem> tabs;

    public TabsUpdateTask(int kind, @NonNull TabPagerFragment fragment, @NonNull List<TabPagerFragment.TabItem> tabs) {
        this.kind = kind;
        this.fragment = fragment;
        this.tabs = tabs;
    }

    @Override
    public void run() {
        TabPagerFragment pager = fragment;
        if (pager.viewPager == null || pager.tabLayout == null || pager.tabsAdapter == null) return;
        pager.tabs = tabs;
        pager.tabsAdapter.notifyDataSetChanged();
        pager.configureTabLayout(pager.tabLayout);
        if (pager.selectedTab != null) {
            pager.selectTab(pager.selectedTab);
        }
    }
}
