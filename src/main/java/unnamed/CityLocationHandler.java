/*
 * Turns a city lookup JSON response into a CityLookupResult and hands it to the callback.
 * onResponse reads three arrays one at a time, and onFailure reports null instead, so the callback
 * gets one call for either outcome.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class CityLocationHandler extends BaseResponseHandler {
    public final CityLookupCallback callback;
    public final CallbackHolder3 cityLookup;

    public CityLocationHandler(CallbackHolder3 cityLookup,
                               CityLookupCallback callback) {
        this.callback = callback;
        this.cityLookup = cityLookup;
    }

    @Override
    public final void onResponse(@NonNull HttpResponse response, @NonNull JSONObject jsonObject) {
        // getClass throws NullPointerException when cityLookup is null, and it does so before any
        // parsing starts.
        cityLookup.getClass();

        CityList gpsCitiesList;
        try {
            // If reading an array throws JSONException, only that list becomes null and parsing
            // goes on. Each list gets its own tag: 1, 2 or 3.
            gpsCitiesList = CityList.fromJson(jsonObject.getJSONArray("geo_cities"), 1);
        } catch (JSONException ignored) {
            gpsCitiesList = null;
        }
        CityList ipCitiesList;
        try {
            ipCitiesList = CityList.fromJson(jsonObject.getJSONArray("ip_cities"), 2);
        } catch (JSONException ignored) {
            ipCitiesList = null;
        }
        CityList rawCitiesList;
        try {
            rawCitiesList = CityList.fromJson(jsonObject.getJSONArray("nearby_cities"), 3);
        } catch (JSONException ignored) {
            rawCitiesList = null;
        }
        CityLookupResult result = new CityLookupResult(gpsCitiesList, ipCitiesList, rawCitiesList);
        callback.onResult(result);
    }

    @Override
    public final void onFailure(@NonNull String log, boolean notified) {
        // On failure the callback gets null, not a result holding three null lists.
        callback.onResult(null);
        cityLookup.getClass();
    }
}
