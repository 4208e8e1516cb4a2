package com.opera.android.news.newsfeed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.opera.android.podcast.model.Podcast;

import java.util.List;

import unnamed.ArticleOpener;
import unnamed.ContentRef;
import unnamed.ExtendedFieldsInfo;
import unnamed.FeedItemMeta;
import unnamed.FeedbackReason;

/** A top news card: an article with its logo and an optional background image. */
public class TopNewsArticle extends NewsArticle {
    @Nullable
    public final Uri backgroundImageUrl;

    public TopNewsArticle(String title, String type, String summary, String sourceName, Uri originalImageUrl,
            ArticleOpener.OpenType openType, Uri instaUrl, Uri pageUrl, Uri sourceUrl, long dateTime, String categoryName,
            String categoryId, int shareCount, int likeCount, int dislikeCount, List<NewsFeedItemType> emotions,
            Uri shareUrl, String newsId, Uri logoUrl, @Nullable Uri backgroundImageUrl, PublisherInfo publisherInfo,
            long publishTime, FeedItemMeta feedItemMeta, List<FeedbackReason> notInterestedReasons,
            List<FeedbackReason> reportReasons, ContentRef stream, int reports, int flags, String dedupPrefix,
            String cityName, Object cityExtra, String identificationName, String identificationUrl, String author,
            ExtendedFieldsInfo extendedFields, Podcast podcast) {
        super(title, type, summary, sourceName, originalImageUrl, openType, instaUrl, pageUrl, sourceUrl, dateTime,
                categoryName, categoryId, shareCount, likeCount, dislikeCount, 0, null, null, emotions, null, shareUrl,
                newsId, publisherInfo, publishTime, feedItemMeta, notInterestedReasons, reportReasons, stream, reports,
                logoUrl, flags, dedupPrefix, null, null, cityName, cityExtra, identificationName, identificationUrl, null,
                null, author, null, extendedFields, podcast);
        this.backgroundImageUrl = backgroundImageUrl;
    }
}
