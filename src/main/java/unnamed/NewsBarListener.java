package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/** Back online, a news bar that is on but not shown is posted again. */
public final class NewsBarListener implements NetworkMonitor.NetworkListener {
    @Override
    public void onStatusChanged(@NonNull NetworkMonitor.NetworkStatus networkStatus) {
        if (networkStatus.isConnected() && !NewsBarVisibility.isNotificationBarShown()) {
            ExecutorHolder.getInstance().refresh(App.appContext);
        }
    }
}
