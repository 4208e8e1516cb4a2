package unnamed;

import androidx.annotation.NonNull;

/**
 * Follows the connection while a shake activity dialog (style 400) is up: the activity is joined
 * online, so the dialog closes when the connection is lost.
 */
public final class ActivityLifecycleListener implements NetworkMonitor.NetworkListener {
    @NonNull
    public final CommercialActivityDialog dialog;

    public ActivityLifecycleListener(@NonNull CommercialActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStatusChanged(@NonNull NetworkMonitor.NetworkStatus networkStatus) {
        if (!networkStatus.isConnectedOrConnecting() && dialog.isAdded()) {
            dialog.dismiss();
        }
    }
}
