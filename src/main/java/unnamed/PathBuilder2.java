package unnamed;

import com.opera.android.App;

/**
 * The load state a NewsCardGroup hands its carousels: their cards may load an article's details on
 * a tap while the device has a connection.
 */
public final class PathBuilder2 implements Availability {

    @Override
    public boolean isAvailable() {
        return App.networkMonitor().getNetworkStatus().isConnected();
    }
}
