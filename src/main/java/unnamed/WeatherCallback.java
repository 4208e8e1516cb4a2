package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;

/**
 * Takes the answer of one city weather request: a weather is kept as the backend's cached one,
 * and either way the waiting news bar gets it (null when the request failed).
 */
public final class WeatherCallback implements Consumer2<CachedWeather> {
    @NonNull
    public final NewsFeedBackend backend;
    @NonNull
    public final String cityId;
    @NonNull
    public final NewsBarNotification.ResultWaiter waiter;

    public WeatherCallback(@NonNull NewsFeedBackend backend, @NonNull String cityId,
            @NonNull NewsBarNotification.ResultWaiter waiter) {
        this.backend = backend;
        this.cityId = cityId;
        this.waiter = waiter;
    }

    @Override
    public void accept(@Nullable CachedWeather weather) {
        if (weather != null) {
            backend.fetchTask = weather;
        }
        waiter.onResult(weather);
    }
}
