package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Takes the weather fetched for the local news city and shows it on the weather card: today (the
 * first day of the forecast) as the big temperature and icon, every day of the forecast in the
 * strip below. A holder that was unbound or rebound meanwhile, or a missing forecast, leaves the
 * card's weather part hidden.
 */
public final class WeatherCardBinder implements Consumer2<CityWeather> {
    @NonNull
    public final WeatherCardViewHolder holder;
    @Nullable
    private final FeedItem2 boundItem;

    public WeatherCardBinder(@NonNull WeatherCardViewHolder holder) {
        this.holder = holder;
        this.boundItem = holder.boundItem;
    }

    @Override
    public void accept(@Nullable CityWeather weather) {
        if (weather == null || weather.days.isEmpty() || boundItem == null || holder.boundItem != boundItem) {
            return;
        }
        CityWeather.DailyForecast today = weather.days.get(0);
        holder.temperatureText.setText(String.valueOf(Math.round(today.maxTemp)));
        holder.temperatureUnitText.setText("\u00B0");
        holder.weatherIcon.load(today.iconUrl);
        ArrayList<FeedItem2> days = new ArrayList<>(weather.days.size());
        for (CityWeather.DailyForecast day : weather.days) {
            days.add(new WeatherCardViewHolder.WeatherItem(day));
        }
        WeatherCardViewHolder.WeatherAdapter adapter = holder.weatherAdapter;
        adapter.removeItems(0, adapter.items.size());
        adapter.insertItems(0, days);
        holder.localWeatherContainer.setVisibility(View.VISIBLE);
    }
}
