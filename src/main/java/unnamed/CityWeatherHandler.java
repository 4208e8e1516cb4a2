package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the daily forecast of a local-news city from the answer of v1/localnews/city/weather
 * ("daily": week day, icon, highest and lowest temperature of each day) for the weather card; a
 * failed request or an answer without days gives null.
 */
public final class CityWeatherHandler extends DrawStyle {
    @NonNull
    public final String cityId;
    @NonNull
    public final Consumer2<CityWeather> callback;

    public CityWeatherHandler(@NonNull String cityId, @NonNull Consumer2<CityWeather> callback) {
        this.cityId = cityId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull HttpResponse response, @NonNull JSONObject json) {
        JSONArray daily = json.optJSONArray("daily");
        ArrayList<CityWeather.DailyForecast> days = new ArrayList<>();
        for (int i = 0; daily != null && i < daily.length(); i++) {
            JSONObject day = daily.optJSONObject(i);
            if (day != null) {
                days.add(new CityWeather.DailyForecast(day.optString("week_day"), day.optString("icon", null),
                        day.optDouble("max_temp", 0), day.optDouble("min_temp", 0)));
            }
        }
        callback.accept(days.isEmpty() ? null : new CityWeather(cityId, days));
    }

    @Override
    public void onError(@NonNull String message, boolean timeout) {
        callback.accept(null);
    }
}
