package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/** The table of suggested interests. */
public final class InterestSuggestionsColumns {
    public static final Uri INTEREST_SUGGESTIONS_URI =
            NewsfeedContentProvider.contentUri.buildUpon().appendPath("interestsuggestions").build();

    private InterestSuggestionsColumns() {
    }
}
