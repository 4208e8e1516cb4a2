package unnamed;

import com.opera.android.BaseFragment;

import com.opera.android.news.newsfeed.NewsArticle;

public final class NewsFeedItemHandler implements Consumer2 {

    @Override
    public final void accept(Object fetchedData) {
        NewsArticle fetchedArticle = (NewsArticle) fetchedData;

        // Null results are ignored; otherwise the article goes to the news feed of the current
        // tabs.
        if (fetchedArticle != null) {
            NavigationTabs accessedNavigationTabs = BaseFragment.getNavigationTabs();

            accessedNavigationTabs.newsFeed.handleArticle(fetchedArticle);
        }
    }
}
