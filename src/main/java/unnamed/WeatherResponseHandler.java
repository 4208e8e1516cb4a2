package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Reads the answer of v1/localnews/city/weather: the current weather's icon url ("icon") and
 * temperature text ("temperature"); an answer without both, or a failed request, gives null.
 */
public final class WeatherResponseHandler extends DrawStyle {
    @NonNull
    public final WeatherCallback callback;

    public WeatherResponseHandler(@NonNull WeatherCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull HttpResponse response, @NonNull JSONObject json) {
        String icon = json.optString("icon", "");
        String temperature = json.optString("temperature", "");
        callback.onResult(TextUtils.isEmpty(icon) || TextUtils.isEmpty(temperature) ? null
                : new CachedWeather(callback.cityId, System.currentTimeMillis(), icon, temperature));
    }

    @Override
    public void onError(@NonNull String message, boolean timeout) {
        callback.onResult(null);
    }
}
