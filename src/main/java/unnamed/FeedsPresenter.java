package unnamed;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.startpage.layout.toolbar.NewsCategoryBar;

/**
 * The parts a feeds page's tab controller is built from (see ToolbarControllerInitializer): the
 * pager, the factories of the category pages and of the special pages, the sidebar state, the
 * category toolbar and the feed sources, whose subscribed categories become the tabs.
 */
public final class FeedsPresenter {
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final StartPageFeedFactory pageFactory;
    @NonNull
    public final ViewHolderFactory10 specialPageFactory;
    @NonNull
    public final SidebarState sidebarState;
    @NonNull
    public final NewsCategoryBar toolbar;
    @NonNull
    public final FeedSourceProvider feedSources;

    public FeedsPresenter(@NonNull ViewPager viewPager, @NonNull StartPageFeedFactory pageFactory,
            @NonNull ViewHolderFactory10 specialPageFactory, @NonNull SidebarState sidebarState,
            @NonNull NewsCategoryBar toolbar, @NonNull FeedSourceProvider feedSources) {
        this.viewPager = viewPager;
        this.pageFactory = pageFactory;
        this.specialPageFactory = specialPageFactory;
        this.sidebarState = sidebarState;
        this.toolbar = toolbar;
        this.feedSources = feedSources;
    }

    /** The subscribed categories (the feed state's selected ones): the tabs of the page. */
    @NonNull
    public CallbackRegistry getTabSource() {
        return ((NewsTabProvider) feedSources).getFollowingSource();
    }
}
