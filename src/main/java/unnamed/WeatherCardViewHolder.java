/*
 * Card that shows a local weather area and a horizontal list of daily forecasts. The constructor
 * connects a WeatherAdapter to a RecyclerView through StartPageBaseAdapter, and onBound hides the
 * weather area and, when a city is selected, asks the news backend for its weather with a
 * WeatherCardBinder for this holder. Each forecast day is a WeatherItem bound by DayViewHolder,
 * which shows the weekday, icon and rounded high and low. Taps on the weather area or on any day
 * go to one shared throttled listener that logs the click and may open the city's weather page in
 * a new tab.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.Collections;

public final class WeatherCardViewHolder extends ItemViewHolder {
    /**
     * Shared by all holders because it keeps no per-card state and reads the selected city at
     * click time. Each click is logged with the flag value, such as "click_weather:false", but a
     * page opens only when the flag is on and the backend returns a non-empty URL; the city id
     * passed is null when no city is selected.
     */
    @NonNull
    public static final ThrottledClickListener weatherClickListener = new ThrottledClickListener() {
        @Override
        public final void onThrottledClick(View v) {
            FeedConfig.FeedConfigFlag featureEnabled = FeedConfig.FeedConfigFlag.ENABLE_OPEN_H5_WEATHER_PAGE_ON_SETTING_CARD;
            boolean isP0EnableEnabled = featureEnabled.isEnabled(FeedConfig.PREFS);
            App.appState().getNewsFeedBackend().feedTracker.sendDownloadResult(NewsUiElement.LOCAL_NEWS_SETTING_CARD, "click_weather:" + isP0EnableEnabled, false);
            CityInfo currentCity = LocalNewsCitySelectFragment.getSelectedCity();
            String cityId = currentCity == null ? null : currentCity.id;
            String cityWeatherUrl = App.appState().getNewsFeedBackend().getCityWeatherUrl(cityId);
            if (!TextUtils.isEmpty(cityWeatherUrl) && isP0EnableEnabled) {
                BrowserNavigation.Builder builder = BrowserNavigation.forUrl(cityWeatherUrl);
                builder.origin = com.opera.android.browser.Browser.UrlOrigin.Link;
                builder.setNewTab(true);
                builder.open();
            }
        }
    };
    @NonNull
    public final TextView temperatureText;
    @NonNull
    public final TextView temperatureUnitText;
    @NonNull
    public final AsyncImageView weatherIcon;
    @NonNull
    public final View localWeatherContainer;
    /**
     * Starts empty and holds the rows of the daily forecast list.
     */
    @NonNull
    public final WeatherAdapter weatherAdapter = new WeatherAdapter();

    public WeatherCardViewHolder(@NonNull View itemView) {
        super(itemView);
        localWeatherContainer = itemView.findViewById(ViewIds.local_weather_container);
        localWeatherContainer.setOnClickListener(weatherClickListener);
        temperatureText = itemView.findViewById(ViewIds.weather_card_temperature);
        temperatureUnitText = itemView.findViewById(ViewIds.temperature_unit);
        weatherIcon = itemView.findViewById(ViewIds.weather_card_icon);
        TextView temperature = itemView.findViewById(ViewIds.temperature);
        DefaultLayoutProvider viewFactories = new DefaultLayoutProvider();
        BinderRegistry registry = new BinderRegistry(viewFactories, null, null);
        StartPageBaseAdapter adapter = new StartPageBaseAdapter(weatherAdapter, weatherAdapter.weatherSource, registry);
        Context context = itemView.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // The list scrolls horizontally, and its children are recycled when the RecyclerView
        // detaches from the window.
        layoutManager.setRecycleChildrenOnDetach(true);
        RecyclerView weatherRV = itemView.findViewById(ViewIds.daily_weather_container);
        weatherRV.setLayoutManager(layoutManager);
        weatherRV.setAdapter(adapter);
        // StartPageBaseAdapter registers its own DataObserver on weatherAdapter, which turns each
        // change into the matching RecyclerView range notification, so no further listener is
        // added here (a second one would report every change twice).
    }

    @Override
    public final void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        // Hidden on every bind; no code in this class makes it visible again.
        localWeatherContainer.setVisibility(View.GONE);
        if (item instanceof LocalNewsCard) {
            LocalNewsCard localNewsCard = (LocalNewsCard) item;
            // With the local-news toast flag on, the card's enabled flag is cleared on its first
            // bind, so later binds find it false.
            if (FeedConfig.FeedConfigFlag.ENABLE_LOCAL_NEWS_TOAST.isEnabled(FeedConfig.PREFS) && localNewsCard.enabled) {
                localNewsCard.enabled = false;
            }
        }
        CityInfo currentCity = LocalNewsCitySelectFragment.getSelectedCity();
        // With no selected city nothing is fetched.
        if (currentCity != null) {
            App.appState().getNewsFeedBackend().fetchCityWeather(new WeatherCardBinder(this), currentCity.id);
        }
    }

    public static final class WeatherItem extends FeedItem2 {
        /**
         * The view type is taken once, when the class initialises, from
         * RequestCodes2.nextRequestCode.
         */
        public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);
        @NonNull
        public final CityWeather.DailyForecast weatherData;

        public WeatherItem(@NonNull CityWeather.DailyForecast weatherData) {
            super();
            this.weatherData = weatherData;
        }

        @Override
        public final int getViewType() {
            return VIEW_TYPE;
        }
    }

    public static final class DayViewHolder extends ItemViewHolder {
        public final @NonNull
        TextView weekDayText;
        public final @NonNull
        AsyncImageView dayIconView;
        public final @NonNull
        TextView maxTempText;
        public final @NonNull
        TextView minTempText;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            weekDayText = itemView.findViewById(ViewIds.week_day);
            dayIconView = itemView.findViewById(ViewIds.weather_icon);
            maxTempText = itemView.findViewById(ViewIds.max_temp);
            minTempText = itemView.findViewById(ViewIds.min_temp);
            // Day rows share the weather listener, so tapping a day does the same as tapping the
            // weather area.
            itemView.setOnClickListener(weatherClickListener);
        }

        @Override
        public final void onBound(@NonNull FeedItem2 item) {
            super.onBound(item);
            if (item instanceof WeatherItem) {
                CityWeather.DailyForecast weatherData = ((WeatherItem) item).weatherData;
                weekDayText.setText(weatherData.weekDay);
                dayIconView.setImageUrl(weatherData.iconUrl);
                // Temperatures are rounded to the nearest whole number and get a degree sign: 21.6
                // becomes "22°" and -0.4 becomes "0°".
                String maxTemp = String.valueOf(Math.round(weatherData.maxTemp)) + '\u00B0';
                maxTempText.setText(maxTemp);
                String minTemp = String.valueOf(Math.round(weatherData.minTemp)) + '\u00B0';
                minTempText.setText(minTemp);
            }
        }
    }

    /**
     * Observable list that starts empty and returns weatherSource as its view holder factory; the
     * constructor above passes the same factory to StartPageBaseAdapter.
     */
    public static final class WeatherAdapter extends ObservableItemList2 {
        @NonNull
        public final WeatherItemViewFactory weatherSource = new WeatherItemViewFactory();

        public WeatherAdapter() {
            super(Collections.emptyList(), null, null);
        }

        @Override
        @NonNull
        public final ItemViewFactory getViewHolderFactory() {
            return weatherSource;
        }
    }
}
