package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.Lazy;

/**
 * What the news push notifications share: the push history, opened on first use, and the ids of
 * the articles the user has seen in the app lately.
 */
public final class NewsPushHolder {
    /** Ids of articles shown to the user in the app; read and changed under its own lock. */
    @NonNull
    public static final BoundedList<String> shownArticles = new BoundedList<>(100);

    @NonNull
    public final Lazy<NewsPushHistory> history = new Lazy<NewsPushHistory>() {
        @Override
        public NewsPushHistory create() {
            return new NewsPushHistory();
        }
    };

    /** Records that the user saw the article in the app. */
    public static void markShown(@NonNull String articleId) {
        synchronized (shownArticles) {
            shownArticles.items.remove(articleId);
            shownArticles.add(articleId);
        }
    }
}
