package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the device was last found: coordinates, the country there (when the geocoder gave one) and
 * the time of the fix. Stored as JSON with the keys "la", "lo", "c" and "ts".
 */
public final class RegionInfo {
    public static final RegionInfo EMPTY = new RegionInfo(0, 0, null, 0);

    public final double latitude;
    public final double longitude;
    @Nullable
    public final String countryCode;
    /** The same value as {@link #countryCode}. */
    @Nullable
    public final String code;
    public final long timestamp;

    public RegionInfo(double latitude, double longitude, @Nullable String countryCode, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.countryCode = countryCode;
        this.code = countryCode;
        this.timestamp = timestamp;
    }

    public RegionInfo(@NonNull JSONObject json) throws JSONException {
        this(json.getDouble("la"), json.getDouble("lo"), json.has("c") ? json.getString("c") : null, json.getLong("ts"));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RegionInfo)) return false;
        RegionInfo other = (RegionInfo) o;
        return latitude == other.latitude && longitude == other.longitude && timestamp == other.timestamp
                && java.util.Objects.equals(countryCode, other.countryCode);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(latitude, longitude, countryCode, timestamp);
    }
}
