package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.opera.android.App;

/**
 * Follows the device's default network: enabled tells whether it is connected, and each change
 * is reported to the app's NetworkMonitor.
 */
public final class ConnectivityHelper {
	public volatile boolean enabled;

	public ConnectivityHelper(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		enabled = info != null && info.isConnected();
		if (Build.VERSION.SDK_INT < 24) {
			return;
		}
		cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
			@Override
			public void onAvailable(Network network) {
				update(true);
			}

			@Override
			public void onLost(Network network) {
				update(false);
			}
		});
	}

	private void update(boolean connected) {
		enabled = connected;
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
