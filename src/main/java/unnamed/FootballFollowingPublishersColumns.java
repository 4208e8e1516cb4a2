package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/** The table of followed football publishers. */
public final class FootballFollowingPublishersColumns {
    public static final Uri FOOTBALL_FOLLOWING_PUBLISHERS_URI =
            NewsfeedContentProvider.contentUri.buildUpon().appendPath("footballfollowingpublishers").build();

    private FootballFollowingPublishersColumns() {
    }
}
