package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.net.URL;

/** The addresses of feed articles on the feed's article-detail host. */
public final class ArticleLinks {
    private ArticleLinks() {
    }

    /** The article page of newsId, as the pushed articles build it, with the client's category features. */
    @NonNull
    public static Uri buildUri(@NonNull String newsId, @NonNull URL articleDetailUrl, @NonNull LinkConfig.Options options) {
        return UrlBuilder.buildReaderModeUrl(newsId, articleDetailUrl, NewsFeedStore.loadCategoryFeatures()).build();
    }
}
