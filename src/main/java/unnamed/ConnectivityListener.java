package unnamed;

import androidx.annotation.NonNull;

/**
 * Hears network changes; the kind selects the target.
 * Kind 1 (WebPageView): a page that failed to load because the device was offline loads again as
 * soon as a network is available.
 */
public final class ConnectivityListener implements NetworkMonitor.NetworkListener {
    public final Object target;
    public final int kind;

    public ConnectivityListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStatusChanged(@NonNull NetworkMonitor.NetworkStatus networkStatus) {
        if (kind == 1) {
            WebPageView page = (WebPageView) target;
            if (networkStatus.isAvailable() && page.offline) {
                page.reload(false);
            }
        }
    }
}
