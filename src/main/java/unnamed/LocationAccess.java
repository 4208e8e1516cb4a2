package unnamed;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

import com.opera.android.App;

/**
 * How far the app can read the device location: 0 without a location permission, 1 with one and
 * location on, 2 with location switched off in the system.
 */
public final class LocationAccess {
    private LocationAccess() {
    }

    public static int getStatus() {
        LocationManager manager = (LocationManager) App.appContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && !LocationManagerCompat.isLocationEnabled(manager)) {
            return 2;
        }
        boolean granted = PermissionManager.isGranted("android.permission.ACCESS_COARSE_LOCATION")
                || PermissionManager.isGranted("android.permission.ACCESS_FINE_LOCATION");
        return granted ? 1 : 0;
    }
}
