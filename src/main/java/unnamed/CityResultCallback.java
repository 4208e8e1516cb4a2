package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.List;

/**
 * The answer of a city lookup. Kind 6 (LocalNewsCitySelectFragment): the located cities are
 * remembered, the first GPS city and the first IP city become the page's located cities, the page
 * shows the stored city or else the located one, and its loading overlay goes away.
 */
public final class CityResultCallback implements Consumer2<CityLookupResult> {
    public final Object target;
    public final int kind;

    public CityResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(@Nullable CityLookupResult result) {
        if (kind != 6) {
            return;
        }
        LocalNewsCitySelectFragment.CitySelectViews views = ((LocalNewsCitySelectFragment) target).listener;
        if (views == null) {
            return;
        }
        if (result != null) {
            views.ipCity = first(result.gpsCities);
            views.ipCityFallback = first(result.ipCities);
            CityResolver resolver = App.appState().getNewsFeedBackend().cityManager.get();
            resolver.remember(views.ipCity);
            resolver.remember(views.ipCityFallback);
        }
        CityInfo stored = LocalNewsCitySelectFragment.getSelectedCity();
        views.updateCity(stored != null ? stored : views.ipCity != null ? views.ipCity : views.ipCityFallback);
        views.refreshContainer.setVisibility(View.GONE);
        views.refreshSpinner.setVisibility(View.GONE);
        views.localCityLayout.setEnabled(true);
        views.localCityLayout.setAlpha(1f);
    }

    @Nullable
    private static CityInfo first(@Nullable CityList list) {
        List<CityInfo> cities = list == null ? null : list.cities;
        return cities == null || cities.isEmpty() ? null : cities.get(0);
    }
}
