package com.opera.android.news.newsfeed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.App;

import unnamed.CityInfo;
import unnamed.FeedEndpoint;
import unnamed.LocalNewsReporting;
import unnamed.PrefFile;

/**
 * The reader's local-news city: the subscribed city of the current language region (what
 * NewsFeedBackend.getDefaultCity reads) and the changed-city keys the local feed reads.
 */
public final class CityPreferences {
    private CityPreferences() {
    }

    /**
     * Makes the city the current one; subscribe also stores it as the region's subscribed city.
     * locationSource says how it was found (3 picked, 4 the IP city).
     */
    public static void setCity(@NonNull CityInfo city, boolean subscribe, int locationSource,
            @NonNull LocalNewsReporting.Source source) {
        NewsFeedBackend backend = App.appState().getNewsFeedBackend();
        FeedEndpoint hosts = backend.feedSettings.getHosts();
        if (subscribe && hosts != null) {
            PrefFile.MmkvPreferences.MmkvEditor cities = App.cookieManager(PrefFile.NEWSFEED).new MmkvEditor();
            // Same "id#zip_code" form that NewsFeedStore.getSubscribedCities reads.
            cities.putString("subscribed_local_news_cities_" + hosts.languageRegion,
                    TextUtils.isEmpty(city.zipCode) ? city.id : city.id + "#" + city.zipCode);
            cities.commitChanges(true);
            backend.feedSettings.saveCity(hosts.languageRegion, city);
        }
        PrefFile.MmkvPreferences.MmkvEditor editor = App.cookieManager(PrefFile.LOCAL_NEWS).new MmkvEditor();
        editor.put("key_changed_city_id", city.id);
        editor.put("key_changed_zip_code", city.zipCode);
        editor.putInt("key_changed_city_source", locationSource);
        editor.commitChanges(true);
        backend.reportUiElement(source.element, source.value + ":" + city.id, false);
    }
}
