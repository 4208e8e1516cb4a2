package com.opera.android.news.newsfeed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.podcast.model.Podcast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ArticleOpener;
import unnamed.ContentRef;
import unnamed.ExtendedFieldsInfo;
import unnamed.FeedEntry;
import unnamed.FeedItemMeta;
import unnamed.FeedbackReason;

/**
 * One news article of the feed: what the card shows, where it opens, its counters and the meta
 * data the feedback reports carry. Instances are built from the server JSON or from a stored row.
 */
public class NewsArticle extends FeedEntry implements ReportableArticle {

    /** A reaction a reader can give to an article; stored by its key. */
    public enum NewsFeedItemType {
        NONE("none"),
        LIKE("like"),
        DISLIKE("dislike"),
        IGNORE("ignore");

        @NonNull
        public final String key;

        NewsFeedItemType(@NonNull String key) {
            this.key = key;
        }

        @Nullable
        public static NewsFeedItemType fromKey(@Nullable String key) {
            for (NewsFeedItemType type : values()) {
                if (type.key.equals(key)) {
                    return type;
                }
            }
            return null;
        }

        @NonNull
        @Override
        public String toString() {
            return key;
        }
    }

    /** The reactions that a card can offer. */
    public static final List<NewsFeedItemType> ITEM_TYPES =
            Collections.unmodifiableList(Arrays.asList(NewsFeedItemType.LIKE, NewsFeedItemType.DISLIKE));

    public final String title;
    public final String summary;
    public final String sourceName;
    @NonNull
    public final Uri originalImageUrl;
    public final Uri imageUri;
    public final Uri thumbnailUri;
    public final ArticleOpener.OpenType openType;
    @NonNull
    public final Uri instaUrl;
    @NonNull
    public final Uri pageUrl;
    public final Uri url;
    public final Uri sourceUrl;
    public final long dateTime;
    public final long timestamp;
    public final String categoryName;
    public final String categoryId;
    public final String category;
    public int shareCount;
    public int likeCount;
    public int dislikeCount;
    public int commentCount;

    /** Takes removed comments off the comment count, which never drops below 0. */
    public final void removeComments(int count) {
        commentCount = Math.max(0, commentCount - count);
    }

    public final String reasonLabel;
    public final String reasonId;
    @Nullable
    public final List<NewsFeedItemType> emotions;
    @Nullable
    public final String[] sharedPeopleAvatars;
    public final Uri shareUrl;
    public final Uri shareUri;
    public final String newsId;
    @Nullable
    public final PublisherInfo publisherInfo;
    @Nullable
    public final PublisherInfo publisher;
    public final long publishTime;
    public final FeedItemMeta feedItemMeta;
    public final FeedItemMeta meta;
    public final FeedItemMeta trackingInfo;
    public final FeedItemMeta ids;
    public final FeedItemMeta feedInfo;
    public final FeedItemMeta info;
    public final FeedItemMeta identifier;
    /** The search query this article was found for, when it came from a search. */
    @Nullable
    public String searchQuery;
    @Nullable
    public final List<FeedbackReason> notInterestedReasons;
    @Nullable
    public final List<FeedbackReason> reportReasons;
    public final ContentRef stream;
    public final ContentRef contentRef;
    public final int reports;
    public final int reportCount;
    public final Uri logoUrl;
    public final int flags;
    public final String dedupPrefix;
    public final String vLabel;
    public final String cityId;
    public final String cityName;
    public final String identificationName;
    public final String identificationUrl;
    public final String author;
    @Nullable
    public final ExtendedFieldsInfo extendedFields;
    /** The reports the article stands for, when its extended fields name them. */
    @Nullable
    public final unnamed.ArticleAggregation aggregation;
    @Nullable
    public final Podcast podcast;
    /** The reader's own reaction to the article: NONE until they like or dislike it. */
    @NonNull
    public NewsFeedItemType newsFeedItemType = NewsFeedItemType.NONE;
    /** True for an article that reached the reader through a push notification (ArticleData keeps it). */
    public boolean isPushed;
    /** True once the article stands in the backend's article cache (NewsFeedBackend.topArticles). */
    public boolean inCache;
    /** True once a feed action marked the article read (FeedItemAction.markItemsRead). */
    public boolean read;
    /** The details loaded for the article's card; null until a load brought them. */
    @Nullable
    public unnamed.ArticleContent content;
    /** Where the article was shown, for its statistics. */
    @NonNull
    public final StatsInfo statsInfo = new StatsInfo();

    /** Where an article was shown: its position in the section that listed it, -1 until a section sets it. */
    public static final class StatsInfo {
        public int position = -1;
    }

    public NewsArticle(String title, String type, String summary, String sourceName,
            Uri originalImageUrl, ArticleOpener.OpenType openType, Uri instaUrl, Uri pageUrl,
            Uri sourceUrl, long dateTime, String categoryName, String categoryId, int shareCount,
            int likeCount, int dislikeCount, int commentCount, String reasonLabel, String reasonId,
            List<NewsFeedItemType> emotions, String[] sharedPeopleAvatars, Uri shareUrl,
            String newsId, PublisherInfo publisherInfo, long publishTime, FeedItemMeta feedItemMeta,
            List<FeedbackReason> notInterestedReasons, List<FeedbackReason> reportReasons, ContentRef stream,
            int reports, Uri logoUrl, Podcast podcast) {
        this(title, type, summary, sourceName, originalImageUrl, openType, instaUrl, pageUrl,
                sourceUrl, dateTime, categoryName, categoryId, shareCount, likeCount, dislikeCount,
                commentCount, reasonLabel, reasonId, emotions, sharedPeopleAvatars, shareUrl, newsId,
                publisherInfo, publishTime, feedItemMeta, notInterestedReasons, reportReasons, stream,
                reports, logoUrl, 0, null, null, null, null, null, null, null, null, null, null,
                null, null, podcast);
    }

    public NewsArticle(String title, String type, String summary, String sourceName,
            Uri originalImageUrl, ArticleOpener.OpenType openType, Uri instaUrl, Uri pageUrl,
            Uri sourceUrl, long dateTime, String categoryName, String categoryId, int shareCount,
            int likeCount, int dislikeCount, int commentCount, String reasonLabel, String reasonId,
            List<NewsFeedItemType> emotions, String[] sharedPeopleAvatars, Uri shareUrl,
            String newsId, PublisherInfo publisherInfo, long publishTime, FeedItemMeta feedItemMeta,
            List<FeedbackReason> notInterestedReasons, List<FeedbackReason> reportReasons, ContentRef stream,
            int reports, Uri logoUrl, int flags, String dedupPrefix,
            ExtendedFieldsInfo extendedFields, Podcast podcast) {
        this(title, type, summary, sourceName, originalImageUrl, openType, instaUrl, pageUrl,
                sourceUrl, dateTime, categoryName, categoryId, shareCount, likeCount, dislikeCount,
                commentCount, reasonLabel, reasonId, emotions, sharedPeopleAvatars, shareUrl, newsId,
                publisherInfo, publishTime, feedItemMeta, notInterestedReasons, reportReasons, stream,
                reports, logoUrl, flags, dedupPrefix, null, null, null, null, null, null, null,
                null, null, null, extendedFields, podcast);
    }

    public NewsArticle(String title, String type, String summary, String sourceName,
            Uri originalImageUrl, ArticleOpener.OpenType openType, Uri instaUrl, Uri pageUrl,
            Uri sourceUrl, long dateTime, String categoryName, String categoryId, int shareCount,
            int likeCount, int dislikeCount, int commentCount, String reasonLabel, String reasonId,
            List<NewsFeedItemType> emotions, String[] sharedPeopleAvatars, Uri shareUrl,
            String newsId, PublisherInfo publisherInfo, long publishTime, FeedItemMeta feedItemMeta,
            List<FeedbackReason> notInterestedReasons, List<FeedbackReason> reportReasons, ContentRef stream,
            int reports, Uri logoUrl, int flags, String dedupPrefix, String vLabel, String cityId,
            String cityName, Object cityExtra, String identificationName, String identificationUrl,
            Object identificationExtra, Object authorId, String author, Object authorExtra,
            ExtendedFieldsInfo extendedFields, Podcast podcast) {
        super(type);
        this.title = title;
        this.summary = summary;
        this.sourceName = sourceName;
        this.originalImageUrl = originalImageUrl != null ? originalImageUrl : Uri.EMPTY;
        this.imageUri = this.originalImageUrl;
        this.thumbnailUri = this.originalImageUrl;
        this.openType = openType;
        this.instaUrl = instaUrl != null ? instaUrl : Uri.EMPTY;
        this.pageUrl = pageUrl != null ? pageUrl : Uri.EMPTY;
        this.url = this.pageUrl;
        this.sourceUrl = sourceUrl;
        this.dateTime = dateTime;
        this.timestamp = dateTime;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.category = categoryName;
        this.shareCount = shareCount;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
        this.commentCount = commentCount;
        this.reasonLabel = reasonLabel;
        this.reasonId = reasonId;
        this.emotions = emotions;
        this.sharedPeopleAvatars = sharedPeopleAvatars;
        this.shareUrl = shareUrl;
        this.shareUri = shareUrl;
        this.newsId = newsId;
        this.publisherInfo = publisherInfo;
        this.publisher = publisherInfo;
        this.publishTime = publishTime;
        this.feedItemMeta = feedItemMeta;
        this.meta = feedItemMeta;
        this.trackingInfo = feedItemMeta;
        this.ids = feedItemMeta;
        this.feedInfo = feedItemMeta;
        this.info = feedItemMeta;
        this.identifier = feedItemMeta;
        this.notInterestedReasons = notInterestedReasons;
        this.reportReasons = reportReasons;
        this.stream = stream;
        this.contentRef = stream;
        this.reports = reports;
        this.reportCount = reports;
        this.logoUrl = logoUrl;
        this.flags = flags;
        this.dedupPrefix = dedupPrefix;
        this.vLabel = vLabel;
        this.cityId = cityId;
        this.cityName = cityName;
        this.identificationName = identificationName;
        this.identificationUrl = identificationUrl;
        this.author = author;
        this.extendedFields = extendedFields;
        this.aggregation = unnamed.ArticleAggregation.from(extendedFields);
        this.podcast = podcast;
    }

    /** Whether every bit of mask is set in flags. */
    public static boolean hasFlag(int flags, int mask) {
        return (flags & mask) == mask;
    }

    /** Whether a reaction of this type may be taken back, which resets the card's shown state. */
    public static boolean isResettable(@Nullable NewsFeedItemType type) {
        return type == NewsFeedItemType.LIKE;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        NewsArticle other = (NewsArticle) obj;
        return newsId != null ? newsId.equals(other.newsId) : other.newsId == null && pageUrl.equals(other.pageUrl);
    }

    @Override
    public int hashCode() {
        return newsId != null ? newsId.hashCode() : pageUrl.hashCode();
    }
}
