package com.opera.android.news.newsfeed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.podcast.model.Podcast;

import java.util.List;

import unnamed.ArticleOpener;
import unnamed.ContentRef;
import unnamed.FeedItemMeta;
import unnamed.FeedbackReason;

/**
 * An image gallery article: the card shows its thumbnails, a click opens the image viewer on its
 * entries (images or videos, each with a description).
 */
public class GalleryArticle extends NewsArticle {

    /** One picture of the gallery, with its full-size url, video url and thumbnail. */
    public static final class GalleryEntry {
        @Nullable
        public final Uri imageUrl;
        @Nullable
        public final Uri videoUrl;
        @NonNull
        public final Uri thumbnailUrl;
        @Nullable
        public final String description;
        public final int width;
        public final int height;

        public GalleryEntry(@Nullable Uri imageUrl, @Nullable Uri videoUrl, @NonNull Uri thumbnailUrl,
                @Nullable String description, int width, int height) {
            this.imageUrl = imageUrl;
            this.videoUrl = videoUrl;
            this.thumbnailUrl = thumbnailUrl;
            this.description = description;
            this.width = width;
            this.height = height;
        }
    }

    @NonNull
    public final List<Uri> thumbnails;
    @NonNull
    public final List<GalleryEntry> entries;

    public GalleryArticle(String title, String type, String sourceName, Uri sourceUrl, long dateTime,
            String categoryName, String categoryId, int shareCount, int likeCount, int dislikeCount,
            int commentCount, String reasonLabel, String reasonId, List<NewsFeedItemType> emotions,
            String[] sharedPeopleAvatars, Uri shareUrl, String newsId, @NonNull List<Uri> thumbnails,
            @NonNull List<GalleryEntry> entries, PublisherInfo publisherInfo, long publishTime,
            FeedItemMeta feedItemMeta, List<FeedbackReason> notInterestedReasons,
            List<FeedbackReason> reportReasons, ContentRef stream, int reports, Uri logoUrl, Podcast podcast) {
        super(title, type, null, sourceName, thumbnails.isEmpty() ? null : thumbnails.get(0),
                ArticleOpener.OpenType.NONE, null, null, sourceUrl, dateTime, categoryName, categoryId,
                shareCount, likeCount, dislikeCount, commentCount, reasonLabel, reasonId, emotions,
                sharedPeopleAvatars, shareUrl, newsId, publisherInfo, publishTime, feedItemMeta,
                notInterestedReasons, reportReasons, stream, reports, logoUrl, podcast);
        this.thumbnails = thumbnails;
        this.entries = entries;
    }
}
