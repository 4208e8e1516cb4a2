package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.newsfeedpage.feeds.FeedsFragment;

/**
 * Builds a feeds page's tab controller on first use. The page's holder hears the pages' scrolling
 * and the feed's exposures through the controller's trackers; FeedFragment.clearPopupView detaches
 * it again.
 */
public final class ToolbarControllerInitializer implements ValueProvider<StartPageTabsController> {
    @NonNull
    public final FeedsFragment.FeedsToolbarHolder holder;
    @NonNull
    public final FeedsPresenter presenter;

    public ToolbarControllerInitializer(@NonNull FeedsFragment.FeedsToolbarHolder holder, @NonNull FeedsPresenter presenter) {
        this.holder = holder;
        this.presenter = presenter;
    }

    @Override
    public StartPageTabsController get() {
        FeedsPresenter p = presenter;
        StartPageTabsController controller = new StartPageTabsController(p.viewPager, p.pageFactory,
                p.specialPageFactory, p.sidebarState, p.toolbar, p.getTabSource());
        controller.scrollTracker.setCallback(holder);
        controller.impressionTracker.setListener(holder);
        controller.adapter.holderListener = holder;
        return controller;
    }
}
