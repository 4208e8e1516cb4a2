package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

/** The cities of the local news that one query found, in their stored order. */
public final class CityGroup {
    @NonNull
    public final List<CityInfo> cities;

    public CityGroup(@NonNull List<CityInfo> cities) {
        this.cities = cities;
    }

    /** The city with the given id and zip code (a null zip code matches a city without one). */
    @Nullable
    public CityInfo findCity(@Nullable String cityId, @Nullable String zipCode) {
        for (CityInfo city : cities) {
            if (city.id.equals(cityId) && Objects.equals(city.zipCode, zipCode)) {
                return city;
            }
        }
        return null;
    }
}
