/*
 * Starts a RouteDiscoveryPreference.Builder whose preferred-features list is the given value and
 * whose active-scan flag is false.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;

import com.google.android.gms.internal.ads.zzfwh;

public final class RouteDiscoveryBuilders {
    public static RouteDiscoveryPreference.Builder newBuilder(zzfwh routeCategories) {
        return new RouteDiscoveryPreference.Builder(routeCategories, false);
    }
}
