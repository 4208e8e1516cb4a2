package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.podcast.model.Podcast;

import java.util.List;

/** A news article the feed promotes; FeedbackTracker reports its impressions under their own type (82). */
public class PromotedArticle extends NewsArticle {
    public PromotedArticle(String title, String type, String summary, String sourceName,
            Uri originalImageUrl, ArticleOpener.OpenType openType, Uri instaUrl, Uri pageUrl,
            Uri sourceUrl, long dateTime, String categoryName, String categoryId, int shareCount,
            int likeCount, int dislikeCount, int commentCount, String reasonLabel, String reasonId,
            List<NewsFeedItemType> emotions, String[] sharedPeopleAvatars, Uri shareUrl,
            String newsId, PublisherInfo publisherInfo, long publishTime, FeedItemMeta feedItemMeta,
            List<FeedbackReason> notInterestedReasons, List<FeedbackReason> reportReasons, ContentRef stream,
            int reports, Uri logoUrl, Podcast podcast) {
        super(title, type, summary, sourceName, originalImageUrl, openType, instaUrl, pageUrl, sourceUrl,
                dateTime, categoryName, categoryId, shareCount, likeCount, dislikeCount, commentCount,
                reasonLabel, reasonId, emotions, sharedPeopleAvatars, shareUrl, newsId, publisherInfo,
                publishTime, feedItemMeta, notInterestedReasons, reportReasons, stream, reports, logoUrl, podcast);
    }
}
