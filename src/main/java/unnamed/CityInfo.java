package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A city of the local news: its id, names (for the index and for display), picture, state, zip code,
 * and how it was found (the location source).
 */
public final class CityInfo {
    @NonNull
    public final String id;
    @Nullable
    public final String indexName;
    @Nullable
    public final String displayName;
    @Nullable
    public final String imageUrl;
    @Nullable
    public final String stateName;
    public final int stateType;
    @Nullable
    public final String country;
    @Nullable
    public final String countryName;
    @Nullable
    public final String zipCode;
    public final int locationSource;

    public CityInfo(@NonNull String id, @Nullable String indexName, @Nullable String displayName,
            @Nullable String imageUrl, @Nullable String stateName, int stateType, @Nullable String country,
            @Nullable String countryName, @Nullable String zipCode, int locationSource) {
        this.id = id;
        this.indexName = indexName;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.stateName = stateName;
        this.stateType = stateType;
        this.country = country;
        this.countryName = countryName;
        this.zipCode = zipCode;
        this.locationSource = locationSource;
    }

    /** Reads a city the web pages hand over ("city_id" is required). */
    @NonNull
    public static CityInfo fromJson(@NonNull JSONObject json, int locationSource) throws JSONException {
        String id = json.getString("city_id");
        if (id.isEmpty()) {
            throw new JSONException("invalid city id");
        }
        return new CityInfo(id, opt(json, "index_name"), opt(json, "display_name"), opt(json, "image_url"),
                opt(json, "state_name"), json.optInt("state_type", 1), opt(json, "country"), opt(json, "country_name"),
                opt(json, "zip_code"), locationSource);
    }

    @Nullable
    private static String opt(@NonNull JSONObject json, @NonNull String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof CityInfo && id.equals(((CityInfo) o).id)
                && java.util.Objects.equals(zipCode, ((CityInfo) o).zipCode);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
