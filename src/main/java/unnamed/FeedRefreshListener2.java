package unnamed;

import com.opera.android.EventDispatcher2;

public final class FeedRefreshListener2 implements NetworkMonitor.NetworkListener {
    public final ClipUserPostsFragment fragment;

    public FeedRefreshListener2(ClipUserPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStatusChanged(NetworkMonitor.NetworkStatus status) {
        ClipUserPostsFragment fragment = this.fragment;
        // Reacts only when the transport actually changes and the fragment is added. The new transport is
        // stored first, so repeats of the same status are ignored.
        if (fragment.currentUserState != status.getTransport() && fragment.isAdded()) {
            fragment.currentUserState = status.getTransport();
            // On mobile with play mode 0, the list is rebound and the panel shown instead of
            // refreshing. Otherwise it rebinds, dispatches RefreshEvent and posts a refresh.
            if (status.isMobile() && FeedTypes.getMode() == 0) {
                ItemDataSource adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.refresh();
                }
                if (fragment.getContext() != null) {
                    ListPanel2.show(fragment.getContext(), "post_list_user", new PanelCallback(fragment, 0));
                }
            } else {
                ItemDataSource adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.refresh();
                }
                EventDispatcher2.dispatch(new RefreshEvent());
                MainThreadExecutor.post(new PanelCallback(fragment, 0));
            }
        }
    }
}
