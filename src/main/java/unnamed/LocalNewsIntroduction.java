package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsFeedBackend;

/**
 * The local news introduction page; its button reports the click and opens the local news
 * category (ActionClickListener6 kind 0).
 */
public final class LocalNewsIntroduction {

    /** The page's host, which reports through the news backend. */
    public static class Host {
        @NonNull
        public final NewsFeedBackend newsFeedBackend;

        public Host(@NonNull NewsFeedBackend newsFeedBackend) {
            this.newsFeedBackend = newsFeedBackend;
        }
    }
}
