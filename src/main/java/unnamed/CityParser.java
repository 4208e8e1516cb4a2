package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads a list of cities (such as the category manifest's "city_list"); entries that are no valid city are left out. */
public final class CityParser {
    private CityParser() {
    }

    @NonNull
    public static ArrayList<CityInfo> parse(@NonNull JSONArray array, int locationSource) {
        ArrayList<CityInfo> cities = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            try {
                cities.add(CityInfo.fromJson(json, locationSource));
            } catch (JSONException e) {
                // A city without an id is skipped; the others are kept.
            }
        }
        return cities;
    }
}
