package unnamed;

import com.opera.android.App;
import com.opera.android.browser.Browser;

import com.opera.android.news.newsfeed.NewsArticle;

public final class NewsFeedItemHandler implements Consumer2 {

    @Override
    public final void accept(Object fetchedData) {
        NewsArticle fetchedArticle = (NewsArticle) fetchedData;

        // Null results are ignored; otherwise the article is opened as the feed opens its articles.
        if (fetchedArticle != null) {
            App.appState().getNewsFeedBackend().feedHost.articleOpener.open(fetchedArticle, Browser.UrlOrigin.ArticleDetail);
        }
    }
}
