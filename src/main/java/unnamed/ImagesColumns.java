package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/** The table of cached article images. */
public final class ImagesColumns {
    public static final Uri IMAGES_URI =
            NewsfeedContentProvider.contentUri.buildUpon().appendPath("newsfeedimgs").build();

    private ImagesColumns() {
    }
}
