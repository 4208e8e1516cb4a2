/*
 * Routes each input event to a delegate handler, and first checks whether a fresh enough location
 * can be had for events that need one. Events that need no location go straight through. The rest
 * are wrapped in a callback that receives true or false. A cached location younger than the
 * helper's maximum age answers true at once. Otherwise the fused client's last-location task is
 * awaited, alongside a two-second main-thread fallback, and both share one AtomicBoolean flag.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A wrapper around {@link RequestHandler}.
 * Requests that need a location first check {@link LocationHelper2} for a recent location;
 * other requests go straight to the delegate.
 */
public final class CachedLocationProvider implements RequestHandler {

    public final RequestHandler delegate;

    public CachedLocationProvider(RequestHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void handle(InputDispatcher.InputEvent callback) {
        if (!callback.requiresLocation()) {
            delegate.handle(callback);
            return;
        }

        LocationHelper2 locationHelper = LocationHelper2.instance;
        IndexedConsumer locationCallback = new IndexedConsumer(2, delegate, callback);
        // When location is not available at all, the callback gets false right away instead of
        // waiting.
        if (!LocationHelper2.isAvailable()) {
            locationCallback.accept(Boolean.FALSE);
            return;
        }

        Location location = locationHelper.getCachedLocation();
        // Age is the wall-clock gap from the fix time in milliseconds. For example, a fix taken
        // 1500 ms ago passes only if maxLocationAge is above 1500.
        if (location != null && System.currentTimeMillis() - location.getTime() < LocationHelper2.maxLocationAge) {
            locationCallback.accept(Boolean.TRUE);
            return;
        }

        FusedLocationProviderClient client = locationHelper.fusedLocationClient;
        if (client != null) {
            Task lastLocation = client.getLastLocation();
            if (lastLocation != null) {
                // Shared between the completion listener and the delayed fallback.
                AtomicBoolean handled = new AtomicBoolean(false);
                lastLocation.addOnCompleteListener(new LastLocationListener(locationHelper, locationCallback, handled));
                // The completion listener and this delayed runnable both receive the same flag and
                // callback.
                ThreadUtils.postToMainThreadDelayed(new IndexedRunnable(2, handled, locationCallback), 2000L);
                return;
            }
        }
        // Reached when there is no client or no task, so the event still gets an answer of false.
        locationCallback.accept(Boolean.FALSE);
    }
}
