package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.util.HashSet;
import java.util.Set;

/**
 * Whether the network is usable (ready) and the app is in the foreground (visible), for the work
 * that retries with backoff. It listens to the network monitor while a client wants connectivity
 * news, and tells the app when connectivity changes.
 */
public final class ConnectivityMonitor implements NetworkMonitor.NetworkListener {
    /** Hears when the network becomes usable or not. */
    public interface Connectivity {
        void onConnectivityChanged(boolean connected);
    }

    /** Hears when the app comes to the foreground or leaves it. */
    public interface Visibility {
        void onVisibilityChanged(boolean visible);
    }

    /** Posted when the network becomes usable or not. */
    public static final class ConnectivityChangedEvent {
        public final boolean connected;

        public ConnectivityChangedEvent(boolean connected) {
            this.connected = connected;
        }
    }

    private static ConnectivityMonitor instance;
    @NonNull
    public final NetworkMonitor networkMonitor;
    @NonNull
    public final HashSet<Connectivity> connectivityListeners = new HashSet<>();
    @NonNull
    public final Set<Visibility> activeClients = new HashSet<>();
    /** Whether the network monitor tells this monitor of changes. */
    public boolean registered;
    public boolean ready;
    public boolean visible;

    public ConnectivityMonitor(@NonNull NetworkMonitor networkMonitor) {
        this.networkMonitor = networkMonitor;
        AppForegroundTracker.INSTANCE.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                setVisible(true);
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                setVisible(false);
            }
        });
    }

    /** The app's monitor. */
    @NonNull
    public static synchronized ConnectivityMonitor get(@NonNull Context context) {
        if (instance == null) {
            instance = new ConnectivityMonitor(App.networkMonitor());
        }
        return instance;
    }

    @Override
    public final void onStatusChanged(@NonNull NetworkMonitor.NetworkStatus status) {
        dispatchStatus(status);
    }

    /**
     * Starts hearing of the network monitor's changes, and takes the current status at once; true
     * once registered.
     */
    public final boolean register() {
        networkMonitor.addListener(this);
        dispatchStatus(networkMonitor.getNetworkStatus());
        return true;
    }

    public final void unregister() {
        networkMonitor.removeListener(this);
    }

    /** Takes a new network status; a change of readiness goes to the listeners and the app. */
    public final void dispatchStatus(@NonNull NetworkMonitor.NetworkStatus status) {
        boolean connected = status.isConnected();
        if (connected == ready) {
            return;
        }
        ready = connected;
        for (Connectivity listener : new HashSet<>(connectivityListeners)) {
            listener.onConnectivityChanged(connected);
        }
        EventDispatcher2.post(new ConnectivityChangedEvent(connected));
    }

    private void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        for (Visibility client : new HashSet<>(activeClients)) {
            client.onVisibilityChanged(visible);
        }
    }
}
