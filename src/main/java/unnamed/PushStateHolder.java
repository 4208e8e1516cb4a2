/*
 * Keeps one shared PushState and loads it in the background. Class loading starts the push
 * preferences load, registers a connectivity listener and passes the initial state to loadState;
 * whenever the network becomes available, a new state replaces the shared one and is passed to
 * loadState as well.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.Lazy;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PushStateHolder {

    public static final class Timestamps {
        public long time1;
        public long time2;
        public long time3;
    }

    public static final class ReportFields {
        @Nullable
        public String field1;
        @Nullable
        public String field4;
        @Nullable
        public String field5;
        @Nullable
        public String field2;
        @Nullable
        public String field3;
    }

    @NonNull
    public static final AtomicBoolean initialized = new AtomicBoolean();
    @NonNull
    public static PushState state = new PushState();

    /** The push notification preferences, loaded in the background with the rest. */
    @NonNull
    public static final Lazy<SharedPreferences> listener = PushNotificationManager.prefs;
    static {
        Lazy.load(listener, null);
        App.networkMonitor().addListener(new ConnectivityListener());
        loadState(state);
    }
    public static void loadState(@NonNull PushState state) {
        if (!state.isLoaded()) {
            // The initialized flag allows one load request per process; once set, later calls
            // return without loading, even for a new state.
            if (initialized.compareAndSet(false, true)) {
                Lazy.load(state, new DispatchRunnable12(state, 4));
            }
        }
    }

    public static final class ConnectivityListener implements NetworkMonitor.NetworkListener {

        @Override
        public final void onStatusChanged(@NonNull NetworkMonitor.NetworkStatus networkStatus) {
            if (networkStatus.isAvailable()) {
                Handler handler = ThreadUtils.mainHandler;
                // The new state is assigned to the shared field before loadState sees it.
                PushStateHolder.loadState(PushStateHolder.state = new PushState());
            }
        }
    }
}
