package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ConnectivityLifecycleObserver implements ScrollStateContainer {

    public final Context appContext;
    public final ConnectivityMonitor.Connectivity listener;

    public ConnectivityLifecycleObserver(
            @NonNull Context context,
            @NonNull ConnectivityMonitor.Connectivity listener) {
        // Only the application context is kept, so this observer does not hold on to an Activity.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        ConnectivityMonitor monitor = ConnectivityMonitor.get(appContext);
        ConnectivityMonitor.Connectivity listener = this.listener;
        // Locking on the shared monitor keeps the listener set and registered consistent across
        // all observers.
        synchronized (monitor) {
            monitor.connectivityListeners.add(listener);
            // Register the receiver once there is a listener for it.
            if (!monitor.registered && !monitor.connectivityListeners.isEmpty()) {
                // registered takes the result of register(), so a failed registration is tried
                // again on the next onStart.
                monitor.registered = monitor.register();
            }
        }
    }

    @Override
    public final void onStop() {
        ConnectivityMonitor monitor = ConnectivityMonitor.get(appContext);
        ConnectivityMonitor.Connectivity listener = this.listener;
        synchronized (monitor) {
            monitor.connectivityListeners.remove(listener);
            // Unregister the receiver when the last listener is gone.
            if (monitor.registered && monitor.connectivityListeners.isEmpty()) {
                monitor.unregister();
                monitor.registered = false;
            }
        }
    }

    /**
     * Nothing to release here; the listener is removed in onStop.
     */
    @Override
    public final void onDestroy() {
    }
}
