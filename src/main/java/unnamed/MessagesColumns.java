package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/** The table of posted comment messages waiting to be sent. */
public final class MessagesColumns {
    public static final Uri MESSAGES_URI =
            NewsfeedContentProvider.contentUri.buildUpon().appendPath("message").build();

    private MessagesColumns() {
    }
}
