package com.opera.android.news.newsfeed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.opera.android.podcast.model.Podcast;

import java.util.List;

import unnamed.ArticleOpener;
import unnamed.ContentRef;
import unnamed.ExtendedFieldsInfo;
import unnamed.FeedItemMeta;
import unnamed.FeedbackReason;

/** An article shown with three images: its own and a second and third one. */
public class MultiImageArticle extends NewsArticle {
    @NonNull
    public final Uri secondaryImageUrl;
    @NonNull
    public final Uri tertiaryImageUrl;

    public MultiImageArticle(String title, String type, String summary, String sourceName, Uri originalImageUrl,
            ArticleOpener.OpenType openType, Uri instaUrl, Uri pageUrl, Uri sourceUrl, long dateTime, String categoryName,
            String categoryId, int shareCount, int likeCount, int dislikeCount, int commentCount, String reasonLabel,
            String reasonId, List<NewsFeedItemType> emotions, String[] sharedPeopleAvatars, Uri shareUrl, String newsId,
            @NonNull Uri secondaryImageUrl, @NonNull Uri tertiaryImageUrl, PublisherInfo publisherInfo, long publishTime,
            FeedItemMeta feedItemMeta, List<FeedbackReason> notInterestedReasons, List<FeedbackReason> reportReasons,
            ContentRef stream, int reports, Uri logoUrl, int flags, String dedupPrefix, String vLabel, String cityId,
            String cityName, Object cityExtra, String identificationName, String identificationUrl,
            Object identificationExtra, Object authorId, String author, Object authorExtra,
            ExtendedFieldsInfo extendedFields, Podcast podcast) {
        super(title, type, summary, sourceName, originalImageUrl, openType, instaUrl, pageUrl, sourceUrl, dateTime,
                categoryName, categoryId, shareCount, likeCount, dislikeCount, commentCount, reasonLabel, reasonId,
                emotions, sharedPeopleAvatars, shareUrl, newsId, publisherInfo, publishTime, feedItemMeta,
                notInterestedReasons, reportReasons, stream, reports, logoUrl, flags, dedupPrefix, vLabel, cityId,
                cityName, cityExtra, identificationName, identificationUrl, identificationExtra, authorId, author,
                authorExtra, extendedFields, podcast);
        this.secondaryImageUrl = secondaryImageUrl;
        this.tertiaryImageUrl = tertiaryImageUrl;
    }
}
