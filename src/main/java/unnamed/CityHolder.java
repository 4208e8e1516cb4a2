/*
 * Pairs a city reference, fixed at construction, with a name and city metadata that may be filled
 * in or replaced later.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NormalCityMeta;

public final class CityHolder {
    @NonNull
    public final CityReference cityRef;
    @Nullable
    public NormalCityMeta cityMeta;
    @Nullable
    public String cityName;

    public CityHolder(@NonNull CityReference cityRef, @Nullable String cityName) {
        this.cityRef = cityRef;
        this.cityName = cityName;
    }
}
