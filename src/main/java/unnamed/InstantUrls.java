package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;

/** The address an article page opens: the article's instant (transcoded) page when it has one. */
public final class InstantUrls {
    private InstantUrls() {
    }

    @NonNull
    public static String forArticle(@NonNull NewsArticle article) {
        String instant = article.instaUrl.toString();
        return instant.isEmpty() ? article.url.toString() : instant;
    }
}
