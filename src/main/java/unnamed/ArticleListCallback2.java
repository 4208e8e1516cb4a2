package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.gcm.PushPopupActivity;
import com.opera.android.news.newsfeed.NewsArticle;

import java.util.List;

/**
 * The second class the first commit names ArticleListCallback (that one turns a language sample page into list
 * rows): the push pop-up's "next" load of an expandable pop-up. It gets the articles NewsFeedSupplier found (null
 * without a news cache) and shows them as the next page; the load callback hears whether a page came.
 */
public final class ArticleListCallback2 {
    @NonNull
    public final PushPopupActivity activity;
    /** Whether this load is the pop-up's first page (no page shown yet). */
    public final boolean firstPage;
    @NonNull
    public final Consumer2<Boolean> loadCallback;

    public ArticleListCallback2(@NonNull PushPopupActivity activity, boolean firstPage, @NonNull Consumer2<Boolean> loadCallback) {
        this.activity = activity;
        this.firstPage = firstPage;
        this.loadCallback = loadCallback;
    }

    @SuppressWarnings("unchecked")
    public void onResult(@Nullable Object result) {
        List<NewsArticle> articles = (List<NewsArticle>) result;
        boolean loaded = articles != null && !articles.isEmpty() && !activity.isFinishing();
        if (loaded) {
            activity.showArticles(articles, true, false);
        }
        loadCallback.accept(loaded);
    }
}
