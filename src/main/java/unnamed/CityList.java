package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Cities the server found for the device, all from one location source (1 GPS, 2 IP, 3 nearby). */
public final class CityList {
    @NonNull
    public final List<CityInfo> cities;
    public final int locationSource;

    public CityList(@NonNull List<CityInfo> cities, int locationSource) {
        this.cities = Collections.unmodifiableList(cities);
        this.locationSource = locationSource;
    }

    @NonNull
    public static CityList fromJson(@NonNull JSONArray array, int locationSource) throws JSONException {
        List<CityInfo> cities = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            cities.add(CityInfo.fromJson(array.getJSONObject(i), locationSource));
        }
        return new CityList(cities, locationSource);
    }
}
