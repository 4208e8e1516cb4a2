package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/** Deletes what is stored on disk for one feed stream: its article and image rows. */
public final class FeedCacheCleaner {
    private FeedCacheCleaner() {
    }

    public static void clear(@NonNull ContentRef feed) {
        String[] args = { feed.streamId };
        App.appContext.getContentResolver().delete(ArticlesColumns.ARTICLES_URI, "stream_id=?", args);
        App.appContext.getContentResolver().delete(ImagesColumns.IMAGES_URI, "stream_id=?", args);
    }
}
