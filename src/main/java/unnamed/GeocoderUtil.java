/*
 * Asks the geocoder asynchronously for at most one address at the coordinates, delivered to the
 * listener.
 */
package unnamed;

import android.location.Geocoder;

public final class GeocoderUtil {
    public static void reverseGeocode(Geocoder geocoder, double lat, double lng, Geocoder.GeocodeListener listener) {
        geocoder.getFromLocation(lat, lng, 1, listener);
    }
}
