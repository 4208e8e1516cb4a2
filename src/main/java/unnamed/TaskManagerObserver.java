package unnamed;

import androidx.annotation.NonNull;

/**
 * Restarts the manager's waiting tasks when the device gets a network again: uploads that were
 * paused or left idle while offline are picked up by the next flush.
 */
public final class TaskManagerObserver implements NetworkMonitor.NetworkListener {
    @NonNull public final TaskManager manager;

    public TaskManagerObserver(@NonNull TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStatusChanged(@NonNull NetworkMonitor.NetworkStatus networkStatus) {
        if (!networkStatus.isDisconnected()) {
            manager.requestSave();
        }
    }
}
