package unnamed;

import androidx.annotation.NonNull;

/** The weather of the current city as the news bar shows it: its icon and the temperature text. */
public class WeatherInfo {
    @NonNull
    public final String iconUrl;
    @NonNull
    public final String temperature;

    public WeatherInfo(@NonNull String iconUrl, @NonNull String temperature) {
        this.iconUrl = iconUrl;
        this.temperature = temperature;
    }
}
