package unnamed;

import androidx.annotation.NonNull;

/**
 * The video tabs' listener on the social feed host: when the clip configuration has been loaded
 * again, the tabs are built anew for it while the page's view exists.
 */
public final class FeedRefreshListener3 implements FeedHost.RefreshListener {
    @NonNull
    public final VideoTabsFragment fragment;

    public FeedRefreshListener3(@NonNull VideoTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.isViewReady()) {
            fragment.refreshTabs();
        }
    }
}
