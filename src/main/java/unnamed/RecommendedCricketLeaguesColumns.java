package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/** The table of recommended cricket leagues. */
public final class RecommendedCricketLeaguesColumns {
    public static final Uri RECOMMENDED_CRICKET_LEAGUES_URI =
            NewsfeedContentProvider.contentUri.buildUpon().appendPath("recommendedcricketleagues").build();

    private RecommendedCricketLeaguesColumns() {
    }
}
