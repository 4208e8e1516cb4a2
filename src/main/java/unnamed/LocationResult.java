package unnamed;

import androidx.annotation.NonNull;

/**
 * A location the app found for the user, and where it came from (GPS, network or IP).
 */
public final class LocationResult {
    @NonNull
    public final Object location;
    @NonNull
    public final LocationSource source;

    public LocationResult(@NonNull Object location, @NonNull LocationSource source) {
        this.location = location;
        this.source = source;
    }
}
