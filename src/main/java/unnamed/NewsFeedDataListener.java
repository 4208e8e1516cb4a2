package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.List;

public final class NewsFeedDataListener implements ListLoadListener<FeedEntry> {
    public final NewsFeedBackend feed;

    public NewsFeedDataListener(NewsFeedBackend feed) {
        this.feed = feed;
    }

    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onItemsLoaded(@NonNull List<FeedEntry> items, @Nullable LoadMoreInfo loadMore) {
        if (items.isEmpty()) {
            return;
        }
        // Only the first item is examined, and only if it is an ItemGroup. Its NewsArticle
        // children are appended; nothing clears topArticles here, so each load adds again.
        FeedEntry topic = items.get(0);
        if (topic instanceof ItemGroup) {
            List<FeedEntry> topArticles = ((ItemGroup) topic).items;
            for (FeedEntry article : topArticles) {
                if (article instanceof NewsArticle) {
                    ((NewsArticle) article).inCache = true;
                    feed.topArticles.add((NewsArticle) article);
                }
            }
        }
    }
}
