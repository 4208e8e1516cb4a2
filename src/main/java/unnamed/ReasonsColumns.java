package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/** The table of feedback reasons in the news feed store: one row per reason group. */
public final class ReasonsColumns {
    public static final Uri REASONS_URI =
            NewsfeedContentProvider.contentUri.buildUpon().appendPath("feedback_reasons").build();

    private ReasonsColumns() {
    }
}
