package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ConnectivityLifecycleObserver implements ScrollStateContainer {

    public final Context appContext;
    public final ConnectivityEvents.ConnectivityListener listener;

    public ConnectivityLifecycleObserver(
            @NonNull Context context,
            @NonNull ConnectivityEvents.ConnectivityListener listener) {
        // Only the application context is kept, so this observer does not hold on to an Activity.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        ConnectivityMonitor monitor = ConnectivityMonitor.get(appContext);
        ConnectivityEvents.ConnectivityListener listener = this.listener;
        // Locking on the shared monitor keeps the listener set and isRegistered consistent across
        // all observers.
        synchronized (monitor) {
            monitor.listeners.add(listener);
            // Register the receiver once there is a listener for it.
            if (!monitor.isRegistered && !monitor.listeners.isEmpty()) {
                // isRegistered takes the result of register(), so a failed registration is tried
                // again on the next onStart.
                monitor.isRegistered = monitor.receiver.register();
            }
        }
    }

    @Override
    public final void onStop() {
        ConnectivityMonitor monitor = ConnectivityMonitor.get(appContext);
        ConnectivityEvents.ConnectivityListener listener = this.listener;
        synchronized (monitor) {
            monitor.listeners.remove(listener);
            // Unregister the receiver when the last listener is gone.
            if (monitor.isRegistered && monitor.listeners.isEmpty()) {
                monitor.receiver.unregister();
                monitor.isRegistered = false;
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
