package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * The pages of the video tab, in tab order: following, then for you. They are made anew on each call, which
 * the tab makes for each edition (locale) its feed state brings.
 */
public final class TabItemFactory {
    private TabItemFactory() {
    }

    public static ArrayList createItems(@Nullable AuthorizedDomainsConfig locale) {
        ArrayList<TabPagerFragment.TabItem> items = new ArrayList<>(2);
        items.add(new TabPagerFragment.TabItem(VideoTabsFragment.TabType.FOLLOW.tabInfo, new VideoClipsPage(true)));
        items.add(new TabPagerFragment.TabItem(VideoTabsFragment.TabType.FOR_YOU.tabInfo, new VideoClipsPage(false)));
        return items;
    }
}
