package unnamed;

import com.opera.android.browser.ArticleData;
import com.opera.android.feednews.FeedNewsBrowserPage;

/**
 * Runs after a login started by the favorite button: saves the article as a favorite if the page
 * still shows that article.
 */
public final class FavoriteAfterLoginRunnable implements Runnable, FeedAdapter.ApiCallback<SocialUser> {
    public final FeedNewsBrowserPage page;
    public final ArticleData article;
    public final FeedHost socialManager;
    public final FeedAdapter.ApiCallback callback;

    public FavoriteAfterLoginRunnable(FeedNewsBrowserPage page, ArticleData article, FeedHost socialManager,
            FeedAdapter.ApiCallback callback) {
        this.page = page;
        this.article = article;
        this.socialManager = socialManager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        FeedNewsBrowserPage.setFavoriteIfCurrent(page, article, socialManager, callback);
    }

    /** The login the favorite button started has succeeded. */
    @Override
    public final void onSuccess(SocialUser user) {
        run();
    }

    @Override
    public final void onError(@androidx.annotation.NonNull ApiResult error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
