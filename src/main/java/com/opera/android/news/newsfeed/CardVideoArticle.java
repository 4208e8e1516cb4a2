package com.opera.android.news.newsfeed;

import android.net.Uri;

import com.opera.android.podcast.model.Podcast;

import java.util.List;

import unnamed.ArticleOpener;
import unnamed.ContentRef;
import unnamed.FeedItemMeta;
import unnamed.FeedbackReason;

/** A video article shown inside a feed card. */
public class CardVideoArticle extends NewsArticle {
    public CardVideoArticle(String title, String type, String summary, String sourceName,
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
