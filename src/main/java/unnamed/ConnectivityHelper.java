package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import com.opera.android.App;

/**
 * Follows the device's default network and reports each change to the app's NetworkMonitor.
 * enabled tells whether the device's Data Saver restricts this app's background data (the
 * monitor reads it as its status's restricted flag).
 */
public final class ConnectivityHelper {
    public volatile boolean enabled;

    public ConnectivityHelper(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        enabled = isRestricted(cm);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                update(isRestricted(cm));
            }

            @Override
            public void onLost(Network network) {
                update(isRestricted(cm));
            }
        });
    }

    private static boolean isRestricted(ConnectivityManager cm) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    private void update(boolean restricted) {
        enabled = restricted;
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                App.networkMonitor().onConnectivityChanged();
            }
        });
    }

    public interface ConnectivityListener {
        void onConnectivityChanged();
    }
}
