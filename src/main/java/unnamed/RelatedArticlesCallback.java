package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.recommendations.newsfeed_adapter.ClipItem;
import com.opera.android.recommendations.newsfeed_adapter.RelatedArticlesAdapter;

import java.util.List;

/**
 * Receives the related articles of one article page request and lists them under the page, as
 * the "you may like" list does; a result for an article the page no longer shows is dropped.
 */
public final class RelatedArticlesCallback {
    @NonNull
    public final RelatedArticlesAdapter adapter;
    @Nullable
    public final NewsArticle article;

    public RelatedArticlesCallback(@NonNull RelatedArticlesAdapter adapter, @Nullable NewsArticle article) {
        this.adapter = adapter;
        this.article = article;
    }

    public void onLoaded(@NonNull List<?> items, @Nullable LoadMoreInfo loadMoreInfo) {
        if (adapter.article != article) {
            return;
        }
        for (Object item : items) {
            if (item instanceof InstaClipArticle) {
                ClipItem clip = new ClipItem((InstaClipArticle) item);
                adapter.pendingItems.add(clip);
                adapter.loadedItems.add(clip);
            } else if (item instanceof NewsArticle) {
                RelatedArticlesAdapter.RelatedArticleItem related = new RelatedArticlesAdapter.RelatedArticleItem(
                        RelatedArticlesAdapter.RelatedArticleItem.TYPE_ARTICLE, (NewsArticle) item);
                adapter.pendingItems.add(related);
                adapter.loadedItems.add(related);
            }
        }
        adapter.setState(adapter.pendingItems.isEmpty() ? FeedSink.LoadState.BROKEN : FeedSink.LoadState.LOADED);
        adapter.updateItems();
    }

    public void onFailure() {
        if (adapter.article == article) {
            adapter.setState(FeedSink.LoadState.BROKEN);
        }
    }
}
