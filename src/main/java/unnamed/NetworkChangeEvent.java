package unnamed;

import androidx.annotation.NonNull;

/** Posted by NetworkMonitor after its listeners have seen a new network status. */
public final class NetworkChangeEvent {
    @NonNull
    public final NetworkMonitor.NetworkStatus status;

    public NetworkChangeEvent(@NonNull NetworkMonitor.NetworkStatus status) {
        this.status = status;
    }
}
