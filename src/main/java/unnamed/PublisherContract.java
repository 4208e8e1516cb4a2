package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/** The table of suggested publishers in the news feed store, kept per country and language. */
public final class PublisherContract {
    public static final Uri CONTENT_URI =
            NewsfeedContentProvider.contentUri.buildUpon().appendPath("interestsuggestions").build();

    private PublisherContract() {
    }
}
