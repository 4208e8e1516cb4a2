package unnamed;

import androidx.annotation.NonNull;

/**
 * Holds a NetworkMonitor as a connectivity listener and hands each change on to it.
 */
public final class ListenerHolder implements ConnectivityHelper.ConnectivityListener {
    @NonNull
    public final NetworkMonitor monitor;

    public ListenerHolder(@NonNull NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onConnectivityChanged() {
        monitor.updateStatus();
    }
}
