package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/** The table of cached news feed articles. */
public final class ArticlesColumns {
    public static final Uri ARTICLES_URI =
            NewsfeedContentProvider.contentUri.buildUpon().appendPath("newsfeed").build();

    private ArticlesColumns() {
    }
}
