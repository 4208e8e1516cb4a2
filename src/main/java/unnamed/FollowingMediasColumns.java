package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/** The table of followed media publishers. */
public final class FollowingMediasColumns {
    public static final Uri FOLLOWING_MEDIAS_URI =
            NewsfeedContentProvider.contentUri.buildUpon().appendPath("followingmedias").build();

    private FollowingMediasColumns() {
    }
}
