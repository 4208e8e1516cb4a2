package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/** The weather of one local-news city: its forecast for the coming days, shown by the weather card. */
public final class CityWeather {
    @NonNull
    public final String cityId;
    @NonNull
    public final List<DailyForecast> days;

    public CityWeather(@NonNull String cityId, @NonNull List<DailyForecast> days) {
        this.cityId = cityId;
        this.days = Collections.unmodifiableList(days);
    }

    /** One day of the forecast: the week day's name, its weather icon and the highest and lowest temperature. */
    public static final class DailyForecast {
        @NonNull
        public final String weekDay;
        @Nullable
        public final String iconUrl;
        public final double maxTemp;
        public final double minTemp;

        public DailyForecast(@NonNull String weekDay, @Nullable String iconUrl, double maxTemp, double minTemp) {
            this.weekDay = weekDay;
            this.iconUrl = iconUrl;
            this.maxTemp = maxTemp;
            this.minTemp = minTemp;
        }
    }
}
