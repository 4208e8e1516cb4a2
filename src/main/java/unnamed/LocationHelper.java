/*
 * Bundles a context and its LocationManager with a mutable LocationState record (an enabled flag
 * and a timestamp), plus a static slot for one shared helper.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;

public final class LocationHelper {
    public final Context context;
    public final LocationManager locationManager;
    public final LocationState state = new LocationState();
    public static LocationHelper instance;

    public LocationHelper(@NonNull Context context, @NonNull LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public static final class LocationState {
        public boolean enabled;
        public long timestamp;
    }
}
