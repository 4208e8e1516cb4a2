package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * The local news cities met so far (located or picked), by id, so that a stored city id (and zip
 * code) can be shown as the city again.
 */
public final class CityResolver {
    @NonNull
    public final HashMap<String, CityInfo> cities = new HashMap<>();

    @NonNull
    private final HashMap<String, CityInfo> citiesByZip = new HashMap<>();

    public void remember(@Nullable CityInfo city) {
        if (city != null) {
            cities.put(city.id, city);
            citiesByZip.put(city.id + '\n' + city.zipCode, city);
        }
    }

    /** The known city with the id (and the zip code, when one is given), or null. */
    @Nullable
    public CityInfo resolve(@NonNull String cityId, @Nullable String zipCode) {
        CityInfo city = cities.get(cityId);
        if (city != null && !TextUtils.isEmpty(zipCode) && !zipCode.equals(city.zipCode)) {
            city = citiesByZip.get(cityId + '\n' + zipCode);
        }
        if (city == null || (!TextUtils.isEmpty(zipCode) && !zipCode.equals(city.zipCode))) {
            return null;
        }
        return city;
    }
}
