/*
 * A final NewsArticle subclass that adds no state or behaviour; its only constructor forwards all
 * thirty-one arguments to NewsArticle in the same order.
 */
package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.podcast.model.Podcast;

import java.util.List;

public final class NewsFeedItemImpl
        extends NewsArticle
{
    /**
     * Arguments reach NewsArticle's constructor by position only, so when changing the list follow
     * the types and order rather than the names. For example, authorInfo is a long and
     * contentEncoding is a Uri.
     */
    public NewsFeedItemImpl(String id, String title, String summary, String sourceName, Uri sourceUrl, ArticleOpener.OpenType source, Uri thumbnail, Uri largeThumbnail, Uri sourcePageLogo, long timeStamp, String type, String language, int width, int height, int imageCount, int commentCount, String detailsPageTitle, String reaction, List tagList, String[] allowedBackend, Uri contentEncoding, String traceId, PublisherInfo publisherInfo, long authorInfo, FeedItemMeta commentsData, List itemList, List relationship, ContentRef commentId, int reportTypes, Uri showReport, Podcast podcast)
    {
        super(id, title, summary, sourceName, sourceUrl, source, thumbnail, largeThumbnail, sourcePageLogo, timeStamp, type, language, width, height, imageCount, commentCount, detailsPageTitle, reaction, tagList, allowedBackend, contentEncoding, traceId, publisherInfo, authorInfo, commentsData, itemList, relationship, commentId, reportTypes, showReport, podcast);
    }
}
