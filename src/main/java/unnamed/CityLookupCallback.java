package unnamed;

import androidx.annotation.Nullable;

/** Hears the cities found for the device's location, or null when the lookup failed. */
public interface CityLookupCallback {
    void onResult(@Nullable CityLookupResult result);
}
