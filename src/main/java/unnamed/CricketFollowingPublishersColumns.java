package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/** The table of followed cricket publishers. */
public final class CricketFollowingPublishersColumns {
    public static final Uri CRICKET_FOLLOWING_PUBLISHERS_URI =
            NewsfeedContentProvider.contentUri.buildUpon().appendPath("cricketfollowingpublishers").build();

    private CricketFollowingPublishersColumns() {
    }
}
