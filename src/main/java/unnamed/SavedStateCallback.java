package unnamed;

import com.opera.android.browser.ArticleData;
import com.opera.android.feednews.FeedNewsBrowserPage;

/** Hears whether an article page's URL is saved for offline reading (its reading-list id, or null). */
public final class SavedStateCallback implements Consumer2<Long> {
    public final FeedNewsBrowserPage page;
    public final ArticleData article;

    public SavedStateCallback(FeedNewsBrowserPage page, ArticleData article) {
        this.page = page;
        this.article = article;
    }

    @Override
    public final void accept(Long id) {
        FeedNewsBrowserPage.onSavedStateLoaded(page, article, id);
    }
}
