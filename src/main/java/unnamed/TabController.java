package unnamed;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * The tabbed pager of the football matches and search result screens: an {@link IndicatorPagerController}
 * whose tabs can also be picked by label, whose pages can all be kept alive, and which watches the
 * pages its factory builds (a {@link StartPageFeed.FeedObserver}).
 */
public final class TabController extends IndicatorPagerController implements StartPageFeed.FeedObserver {
    /** The pages (the controller's items). */
    @NonNull
    public final List<KeyedItem> items;
    /** The built pages and which of them runs. */
    @NonNull
    public final PageHolderRegistry holders;
    @NonNull
    public final ScrollSettings scrollSettings = new ScrollSettings();
    /** Keeps every built page alive instead of letting the pager drop the ones out of reach. */
    public boolean keepAlive;

    /** How the pager moves between pages; apply() hands the settings to the pager. */
    public final class ScrollSettings {
        public boolean smoothScroll;

        public void apply() {
            viewPager.setOffscreenPageLimit(keepAlive ? Math.max(1, pages.size() - 1) : 1);
        }
    }

    public TabController(@NonNull ViewPager viewPager, @NonNull IndicatorTabs tabs,
            @NonNull NewsToolbarListener toolbarListener, @NonNull ViewHolderFactory7 factory,
            @NonNull List<? extends KeyedItem> pages, int position) {
        super(viewPager, tabs, toolbarListener, factory, pages, position);
        this.items = this.pages;
        this.holders = this.pageHolders;
    }

    /** Selects the tab whose label is the given one; an unknown label changes nothing. */
    public void selectTab(@NonNull String label) {
        for (int i = 0; i < pages.size(); i++) {
            if (label.equals(pages.get(i).getDisplayName())) {
                viewPager.setCurrentItem(i, scrollSettings.smoothScroll);
                selectPage(i);
                return;
            }
        }
    }

    /** The host's view goes: the pages stop and the tab strip no longer drives this pager. */
    public void detach() {
        stop();
        if (tabs.pagerController == this) {
            tabs.pagerController = null;
        }
    }
}
