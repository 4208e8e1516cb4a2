package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/** The table of the cities that local news can be set to. */
public final class CityListColumns {
    public static final Uri CITY_LIST_URI =
            NewsfeedContentProvider.contentUri.buildUpon().appendPath("citylist").build();

    private CityListColumns() {
    }
}
