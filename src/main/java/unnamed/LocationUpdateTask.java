package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.location.FusedLocationProviderClient;

/**
 * Refreshes the location that LocationHelper2 remembers once location permission is granted: the
 * fused client's last fix when Play services has one, else the system's last network fix.
 */
public final class LocationUpdateTask implements Runnable {
    @NonNull
    public final LocationHelper2 helper;
    @Nullable
    public final FusedLocationProviderClient fusedClient;

    public LocationUpdateTask(@NonNull LocationHelper2 helper, @Nullable FusedLocationProviderClient fusedClient) {
        this.helper = helper;
        this.fusedClient = fusedClient;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        if (!LocationHelper2.hasLocationPermission()) {
            return;
        }
        if (fusedClient != null) {
            fusedClient.getLastLocation().addOnSuccessListener(helper::updateLastLocation);
        } else {
            helper.updateLastLocation(helper.getLastKnownLocation());
        }
    }
}
