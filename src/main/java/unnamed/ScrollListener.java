package unnamed;

import java.util.Objects;

public final class ScrollListener implements NetworkMonitor.NetworkListener {
    public final PageCacheManager owner;

    public ScrollListener(PageCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public void onStatusChanged(NetworkMonitor.NetworkStatus status) {
        PageCacheManager owner = this.owner;
        // Throws NullPointerException on a null owner.
        Objects.requireNonNull(owner);
        // Resumes the queued preloads only on Wi-Fi; other statuses are ignored.
        if (status.isWifi()) {
            owner.drainQueue();
        }
    }
}
