/*
 * Connects a two-choice confirm dialog to a location callback. Allowing grants it, and cancelling
 * cancels it. Denying does not refuse directly: it requests the coarse location permission and
 * passes the outcome to LocationPermissionResultHandler.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.browser.webview.LocationCallback;

public final class LocationPermissionCallback implements ConfirmDialogFactory.Callback2 {
	public final LocationCallback callback;

	public LocationPermissionCallback(LocationCallback locationCallback) {
		this.callback = locationCallback;
	}

	@Override
	public void onAllow() {
		this.callback.grant();
	}

	@Override
	public void onDeny() {
		App.featureFlags().requestPermission("android.permission.ACCESS_COARSE_LOCATION", new LocationPermissionResultHandler(this.callback), StringIds.missing_location_permission);
	}

	@Override
	public void cancel() {
		this.callback.cancel();
	}
}
