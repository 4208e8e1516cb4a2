/*
 * Handles the result of one feed request made for offline reading. A result is used only while the
 * download manager is not cancelled and still has this callback's request id as active, so late
 * answers to older requests are ignored. On success, each news article of an accepted type is
 * either reported finished, when its offline page is already cached, or queued for download. A
 * failure, or a success with no usable article, counts as an error instead.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OfflineReadingCallback implements FeedRequest.Listener
{
    public final OfflinePagesDownloader owner;
    public final DownloadManager2 request;
    public final int requestId;
    public final FeedConfig2 config;

    public OfflineReadingCallback(OfflinePagesDownloader owner, DownloadManager2 request, int requestId, FeedConfig2 config)
    {
        this.owner = owner;
        this.request = request;
        this.requestId = requestId;
        this.config = config;
    }

    @Override
    public final void onSuccess(FeedRequest feedRequest, List items, HttpResponse response, LoadMoreInfo loadMore)
    {
        DownloadManager2 request = this.request;

        if(request.state != DownloadManager2.State.CANCELED && request.activeId == this.requestId)
        {
            // The items list passed in is reversed in place, so articles are processed and queued
            // in the opposite of the order received.
            Collections.reverse(items);

            ArrayList<com.opera.android.news.newsfeed.NewsArticle> articles = new ArrayList();

            for(FeedEntry entry : (List<FeedEntry>)items)
            {
                if(entry instanceof com.opera.android.news.newsfeed.NewsArticle)
                {
                    com.opera.android.news.newsfeed.NewsArticle article =
                            (com.opera.android.news.newsfeed.NewsArticle)entry;

                    // Only articles of type normal, multi_image or top_news are kept; other
                    // entries are skipped.
                    if("normal".equals(entry.type) || "multi_image".equals(entry.type) || "top_news".equals(article.type))
                    {
                        articles.add(article);
                    }
                }
            }

            if(articles.size() == 0)
            {
                Handler handler = ThreadUtils.mainHandler;
                // An empty result is handled like onFailure: the error count grows, and
                // shouldFinish decides whether the manager stops with state ERROR.
                request.errorCount++;

                if(request.shouldFinish())
                {
                    request.setState(DownloadManager2.State.ERROR);
                    request.finish(false);
                }
            }
            else
            {
                Handler handler = ThreadUtils.mainHandler;
                // totalCount grows by the number of accepted articles and pageCount by one per
                // page, so a page with 3 articles adds 3 and 1.
                request.totalCount += articles.size();
                request.pageCount++;

                for(com.opera.android.news.newsfeed.NewsArticle article : articles)
                {
                    ObservableRegistry registry = ObservableRegistry.getInstance();
                    FeedConfig2 config = this.config;
                    // The template=offline_reading query parameter is appended to the article URL,
                    // and the result is both the cache lookup key and the download URL.
                    String url = article.url.buildUpon().appendQueryParameter("template", "offline_reading").build().toString();
                    boolean cached = registry.cache.contains(url);
                    String key = config.key;

                    // Already stored pages are reported as done instead of being fetched again
                    if(cached)
                    {
                        DownloadManager2.getInstance().onTaskFinished(null, key);
                        continue;
                    }

                    OfflineFetchTask task = new OfflineFetchTask(registry, article, url, key);
                    DownloadManager2.getInstance().enqueue(task, url, config.timeout, null);
                }
            }
        }
    }

    @Override
    public final void onFailure(@NonNull FeedRequest feedRequest)
    {
        DownloadManager2 request = this.request;

        if(request.state != DownloadManager2.State.CANCELED && request.activeId == this.requestId)
        {
            Handler handler = ThreadUtils.mainHandler;
            request.errorCount++;

            if(request.shouldFinish())
            {
                request.setState(DownloadManager2.State.ERROR);
                request.finish(false);
            }
        }
    }
}
