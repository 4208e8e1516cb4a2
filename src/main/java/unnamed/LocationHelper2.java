/*
 * Provides the device's last known location and a cached region derived from it by reverse
 * geocoding: coordinates, country code and fix time. A shared lock guards lastLocation and the
 * resolve step, while cachedInfo is volatile so the main thread can read it without locking. run
 * loads the region saved under "sysutil.location" and then refreshes it. getLocationInfo reuses
 * the cache when it qualifies; otherwise resolveLocationInfo geocodes, replaces the cache and
 * saves it back as JSON. Locations passed to updateLastLocation take precedence over the system's
 * network provider while they are at most 60 minutes old.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.opera.android.App;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationHelper2 implements Runnable {

    /**
     * 60 minutes, i.e. 3,600,000 ms: the age limit for lastLocation and for a cached region
     * without a country.
     */
    public static final long maxAgeMillis = TimeUnit.MINUTES.toMillis(60);

    @NonNull
    public static final LocationHelper2 instance = new LocationHelper2(App.appContext);

    @NonNull
    public final Object lock = new Object();

    @NonNull
    public final Context context;

    @NonNull
    public final LocationManager locationManager;

    @NonNull
    public final NetworkMonitor networkMonitor;

    /**
     * Null when Google Play services were not reported available at construction.
     */
    @Nullable
    public final FusedLocationProviderClient fusedClient;

    @NonNull
    public final PrefFile.MmkvPreferences prefs;

    @NonNull
    public volatile RegionInfo cachedInfo;

    @Nullable
    public Location lastLocation;

    public boolean updating;

    public LocationHelper2(@NonNull Context context) {
        cachedInfo = RegionInfo.EMPTY;
        lastLocation = null;
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        networkMonitor = App.networkMonitor();
        prefs = App.cookieManager(PrefFile.SYSTEM_UTILS);

        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        if (instance.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
            fusedClient = LocationServices.getFusedLocationProviderClient(context);
        else
            fusedClient = null;
    }

    public static boolean hasLocationPermission() {
        return PermissionManager.isGranted("android.permission.ACCESS_FINE_LOCATION")
                || PermissionManager.isGranted("android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * With skipAgeCheck false, this returns true when a country is known at any distance, or when
     * the info lies within 10 km and is under 60 minutes old. With skipAgeCheck true, only info
     * within 10 km that has a country qualifies. E.g. info 5 km away with no country, 30 minutes
     * old: usable with false, not with true.
     */
    public static boolean isCachedInfoUsable(@NonNull RegionInfo info, @NonNull Location location, boolean skipAgeCheck) {
        String country = info.countryCode;

        if (info != RegionInfo.EMPTY) {
            double distLat = info.latitude;
            double distLon = info.longitude;

            double lat = location.getLatitude();
            double lon = location.getLongitude();

            float[] dist = new float[1];
            Location.distanceBetween(distLat, distLon, lat, lon, dist);
            if (Math.abs(dist[0]) < 10000.0F) {
                if (!TextUtils.isEmpty(country))
                    return true;

                long timestamp = System.currentTimeMillis();
                // info.timestamp is the location's own fix time, so the age counts from that fix,
                // not from when the region was resolved.
                long age = timestamp - info.timestamp;
                if (!skipAgeCheck && age < maxAgeMillis)
                    return true;
            }
        }

        return !TextUtils.isEmpty(country) && !skipAgeCheck;
    }

    @Nullable
    public Location getLastKnownLocation() {
        if (!hasLocationPermission())
            return null;

        // Only the read of lastLocation is locked; the system query below runs outside the lock.
        synchronized (lock) {
            if (lastLocation != null) {
                long age = System.currentTimeMillis() - lastLocation.getTime();
                if (age <= maxAgeMillis)
                    return lastLocation;
            }
        }
        try {
            // Falls back to the network provider only, never GPS; a SecurityException, as when
            // permission is missing, yields null.
            return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | NullPointerException e) {
            return null;
        }
    }

    @Nullable
    public Location getRoundedLocation() {
        Location first = getLastKnownLocation();
        if (first == null)
            return null;

        // A copy is changed, so the location that was passed in keeps its exact coordinates.
        Location second = new Location(first);
        // Floors to a 0.1-degree grid: 52.379 becomes 52.3, and -0.127 becomes -0.2, because floor
        // rounds toward negative infinity.
        double lat = Math.floor(first.getLatitude() * 10.0) / 10.0;
        second.setLatitude(lat);
        double lng = Math.floor(first.getLongitude() * 10.0) / 10.0;
        second.setLongitude(lng);
        return second;
    }

    public @Nullable RegionInfo getLocationInfo() {
        Location location = getLastKnownLocation();
        if (location == null)
            return null;

        boolean mainThread = ThreadUtils.isMainThread();

        // The main thread first tries the cache without locking, with age allowed; a miss still
        // goes on to the locked resolve below with the same check.
        if (mainThread) {
            RegionInfo info = cachedInfo;
            if (isCachedInfoUsable(info, location, false))
                return info;
        }

        synchronized (lock) {
            // Off the main thread the stricter check applies, so a cache without a country, or one
            // farther than 10 km, is geocoded again.
            return resolveLocationInfo(location, !mainThread);
        }
    }

    public @Nullable RegionInfo resolveLocationInfo(@NonNull Location location, boolean requestLocationUpdates) {
        if (isCachedInfoUsable(cachedInfo, location, requestLocationUpdates))
            return cachedInfo;

        // With no geocoder or no connection, this returns null and leaves the cache unchanged.
        if (!Geocoder.isPresent())
            return null;

        NetworkMonitor.NetworkStatus status = networkMonitor.getNetworkStatus();
        if (!status.isConnected())
            return null;

        double lat = location.getLatitude();
        double lon = location.getLongitude();
        long timestamp = location.getTime();

        Geocoder geocoder = new Geocoder(context, LocaleUtils.appLocale);
        try {
            String country = null;
            List<Address> list = PackageUtils.getFromLocation(geocoder, lat, lon);
            if (list != null && !list.isEmpty()) {
                // Only the first address is used; an empty country code is stored as null.
                country = list.get(0).getCountryCode();
                if (TextUtils.isEmpty(country))
                    country = null;
            }
            cachedInfo = new RegionInfo(lat, lon, country, timestamp);
        } catch (IOException ioe) {
            // On a geocoding I/O error the coordinates are still cached without a country; the
            // age-allowed check then reuses them within 10 km for up to 60 minutes after the fix.
            cachedInfo = new RegionInfo(lat, lon, null, timestamp);
        }

        RegionInfo info = cachedInfo;
        PrefFile.MmkvPreferences.MmkvEditor editor = EditorFactory.edit(prefs, prefs);
        String value = null;
        if (info != RegionInfo.EMPTY) {
            try {
                // Keys: la and lo hold the coordinates, c the country (only when present), ts the
                // fix time; run reads this back through the RegionInfo JSON constructor.
                JSONObject object = new JSONObject();
                object.put("la", info.latitude);
                object.put("lo", info.longitude);
                if (!TextUtils.isEmpty(info.countryCode))
                    object.put("c", info.countryCode);
                object.put("ts", info.timestamp);
                value = object.toString();
            } catch (JSONException ignored) {
            }
        }
        // If building the JSON failed, value stays null, and that null is what gets written.
        editor.putString("sysutil.location", value);
        editor.apply(true);
        return cachedInfo;
    }

    /** Hands the last known location and its provider to callback on the main thread; null when none is known. */
    public void request(@NonNull LoadCallback<LocationResult> callback) {
        App.backgroundExecutor.execute(() -> {
            Location location = getLastKnownLocation();
            // Any provider other than GPS, fused or passive included, is reported as NETWORK.
            LocationResult result = location == null ? null : new LocationResult(location,
                    LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? LocationSource.GPS : LocationSource.NETWORK);
            // The lookup runs on the background executor; only the callback is posted back.
            ThreadUtils.postToMainThread(() -> callback.onLoaded(result));
        });
    }

    public void updateLastLocation(@Nullable Location location) {
        if (location == null)
            return;

        synchronized (lock) {
            // Keeps the newer fix by time; an equal or older one is ignored.
            if (lastLocation == null || lastLocation.getTime() < location.getTime()) {
                lastLocation = location;
            }
        }
    }

    @Override
    public void run() {
        Location location = getLastKnownLocation();
        synchronized (lock) {
            // An empty or unparsable saved value leaves the cache as EMPTY.
            String s = prefs.getString("sysutil.location", "");
            RegionInfo info = RegionInfo.EMPTY;
            if (!TextUtils.isEmpty(s)) {
                try {
                    info = new RegionInfo(new JSONObject(s));
                } catch (JSONException ignored) {
                }
            }
            // The saved region is installed before the early return, so it is in place even when
            // no location is known.
            cachedInfo = info;

            if (location == null) {
                return;
            }

            // Uses the strict check, so the loaded region is kept only if it lies within 10 km and
            // has a country.
            resolveLocationInfo(location, true);
        }
    }


}
