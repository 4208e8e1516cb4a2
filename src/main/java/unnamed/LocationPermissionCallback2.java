/*
 * Reacts to a location permission answer. When it is granted, the callback subscribes itself to
 * later changes of both fine and coarse location permissions and starts a location update on the
 * background executor.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;

public final class LocationPermissionCallback2 implements PermissionManager.InputListener {
    public final LocationHelper2 locationHolder;
    public final PermissionManager permissions;

    public LocationPermissionCallback2(
            LocationHelper2 locationHolder,
            PermissionManager permissions) {
        this.locationHolder = locationHolder;
        this.permissions = permissions;
    }

    @Override
    public final void onResult(@NonNull PermissionManager.InputEvent response, int requestCode) {
        // A denied answer does nothing, so no listeners are added and no update runs.
        if (response.isGranted()) {
            PermissionManager permissions = this.permissions;
            permissions.addPermissionListener(
                    "android.permission.ACCESS_FINE_LOCATION",
                    this);

            permissions.addPermissionListener(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    this);

            LocationHelper2 locationHolder = this.locationHolder;
            FusedLocationProviderClient fusedClient = locationHolder.fusedClient;
            // The task gets the helper and its fused client and runs off the calling thread.
            com.opera.android.App.backgroundExecutor.execute(new LocationUpdateTask(locationHolder, fusedClient));
        }
    }
}
