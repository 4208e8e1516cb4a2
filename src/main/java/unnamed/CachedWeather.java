package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/** The weather last fetched for a city, kept by the news feed backend and reused while it is fresh. */
public final class CachedWeather extends WeatherInfo {
    /** How long a fetched weather is reused for the same city. */
    public static final long CACHE_MILLIS = TimeUnit.MINUTES.toMillis(30);
    @NonNull
    public final String cityId;
    /** When it was fetched (ms since the epoch). */
    public final long timestamp;

    public CachedWeather(@NonNull String cityId, long timestamp, @NonNull String iconUrl, @NonNull String temperature) {
        super(iconUrl, temperature);
        this.cityId = cityId;
        this.timestamp = timestamp;
    }
}
