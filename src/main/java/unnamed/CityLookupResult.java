package unnamed;

import androidx.annotation.Nullable;

/** The answer to a city lookup: the cities by GPS, by IP and nearby; a list the answer lacked is null. */
public final class CityLookupResult {
    @Nullable
    public final CityList gpsCities;
    @Nullable
    public final CityList ipCities;
    @Nullable
    public final CityList nearbyCities;

    public CityLookupResult(@Nullable CityList gpsCities, @Nullable CityList ipCities, @Nullable CityList nearbyCities) {
        this.gpsCities = gpsCities;
        this.ipCities = ipCities;
        this.nearbyCities = nearbyCities;
    }
}
