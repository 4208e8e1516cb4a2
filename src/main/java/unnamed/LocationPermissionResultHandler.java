package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.webview.LocationCallback;

/**
 * Answers a page's geolocation request once the app knows whether it may read the location: granted
 * when the OS permission was given, cancelled otherwise.
 */
public final class LocationPermissionResultHandler implements PermissionManager.InputListener {
    @NonNull
    public final LocationCallback callback;

    public LocationPermissionResultHandler(@NonNull LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(@NonNull PermissionManager.InputEvent result, int requestCode) {
        if (result.isGranted()) {
            callback.grant();
        } else {
            callback.cancel();
        }
    }
}
