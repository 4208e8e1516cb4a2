package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.ArticleData;
import com.opera.android.feednews.FeedNewsBrowserPage;

/** Hears the reader's reaction to an article page's news; the page applies it if it still shows that article. */
public final class ReactionStateCallback implements FeedAdapter.ApiCallback<ReactionState> {
    public final FeedNewsBrowserPage page;
    public final ArticleData article;

    public ReactionStateCallback(FeedNewsBrowserPage page, ArticleData article) {
        this.page = page;
        this.article = article;
    }

    @Override
    public final void onSuccess(ReactionState state) {
        FeedNewsBrowserPage.onReactionStateLoaded(page, article, state);
    }

    @Override
    public final void onError(@NonNull ApiResult error) {
        // The page keeps the reaction it shows.
    }
}
