/*
 * An article record built from feed JSON. PARSER reads the JSON, and demoArticleCodec writes an
 * item back into the same keys. createFeedItem turns the record into a NewsArticle. It takes the
 * request id and feedback from a passed Item, and resolves the article URL against the endpoint
 * and edition of a CachedRequest. All fields are final except publisher, which can be set after
 * construction and is passed into every article created afterwards.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

public final class NewsItem extends Item {
    public static final JsonItemParser PARSER = new JsonItemParser(2);
    /** Writes a demo article back in the JSON form {@link #PARSER} reads (FeedConfig's demo_articles). */
    public static final JsonItemWriter demoArticleCodec = value -> {
        // Any value that is not a NewsItem fails here with ClassCastException.
        NewsItem item = (NewsItem) value;
        org.json.JSONObject json = new org.json.JSONObject();
        // Keys do not always take the field of the same name (authorId goes to news_entry_id,
        // itemUrl to news_id), so this mapping has to stay in step with the one PARSER uses.
        json.put("news_entry_id", item.authorId);
        json.put("news_id", item.itemUrl);
        json.put("news_type", item.sourceName);
        json.put("original_url", item.shareUrl);
        json.put("title", item.headline);
        // imageUri, publishDate and extra are left out when null rather than written as JSON null.
        if (item.imageUri != null) json.put("source", item.imageUri.toString());
        json.put("source_name", item.summary);
        // The date is written as epoch milliseconds from Date.getTime.
        if (item.publishDate != null) json.put("timestamp", item.publishDate.getTime());
        // JSONArray copies the list's elements, so later changes to imageUrls do not show up in
        // this JSON.
        json.put("thumbnails", new org.json.JSONArray(item.imageUrls));
        json.put("impressions", item.width);
        json.put("views", item.height);
        json.put("shared_count", item.commentCount);
        json.put("comment_count", item.likeCount);
        json.put("like_count", item.shareCount);
        // durationType is turned into a status code by codeForIndex and then parsed as an int; a
        // code that is not a decimal number throws NumberFormatException.
        json.put("status", Integer.parseInt(RemoteActions.Companion.codeForIndex(item.durationType)));
        json.put("article_review_detail", item.category);
        json.put("article_id", item.language);
        json.put("publish_timestamp", item.timestamp);
        json.put("is_default_cover", item.isVideo);
        json.put("attachment_type", item.tag);
        if (item.extra != null) json.put("extended_fields", item.extra.json);
        // requestId and infraFeedback are fields inherited from Item.
        json.put("request_id", item.requestId);
        json.put("infra_feedback", item.infraFeedback);
        return json;
    };

    @NonNull
    public final String authorId;

    @NonNull
    public final String itemUrl;

    @NonNull
    public final String sourceName;

    @NonNull
    public final String shareUrl;

    @NonNull
    public final String headline;

    @Nullable
    public final Uri imageUri;

    @Nullable
    public final String summary;

    @Nullable
    public final Date publishDate;

    @NonNull
    public final ArrayList imageUrls;

    /**
     * The only non-final field; createFeedItem passes its current value into the article.
     */
    @Nullable
    public PublisherInfo publisher;

    public final int width;

    public final int height;

    public final int commentCount;

    public final int likeCount;

    public final int shareCount;

    @Nullable
    public final int durationType;

    @Nullable
    public final String category;

    @Nullable
    public final String language;

    public final long timestamp;

    public final boolean isVideo;

    @NonNull
    public final String tag;

    @Nullable
    public final ExtendedFieldsInfo extra;

    public NewsItem(@NonNull String authorId, @NonNull String itemUrl, @NonNull String sourceName,
             @NonNull String shareUrl, @NonNull String headline, @Nullable Uri imageUri,
             @Nullable String summary, @Nullable Date publishDate, @NonNull ArrayList imageUrls,
             int width, int height, int commentCount, int likeCount, int shareCount,
             @Nullable int durationType, @Nullable String category, @Nullable String language,
             long timestamp, boolean isVideo, @NonNull String tag, @Nullable ExtendedFieldsInfo extra) {
        this.authorId = authorId;
        this.itemUrl = itemUrl;
        this.sourceName = sourceName;
        this.shareUrl = shareUrl;
        this.headline = headline;
        this.imageUri = imageUri;
        this.summary = summary;
        this.publishDate = publishDate;
        this.imageUrls = imageUrls;
        this.width = width;
        this.height = height;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.durationType = durationType;
        this.category = category;
        this.language = language;
        this.timestamp = timestamp;
        this.isVideo = isVideo;
        this.tag = tag;
        this.extra = extra;
    }

    @NonNull
    public final String getFirstImageUrl() {
        // Returns an empty string, not null, when there are no image URLs; elements are cast to
        // String, so an element of another type throws ClassCastException.
        return this.imageUrls.size() > 0 ? (String) this.imageUrls.get(0) : "";
    }

    @Nullable
    public final NewsArticle createFeedItem(@NonNull Item item, @NonNull CachedRequest session) {
        // An item without a request id produces no article.
        if (item.requestId == null) {
            return null;
        }

        // Social items come from no feed stream: they take the default content reference.
        ContentRef settings = RecommendationServices.defaultOptions;
        // The request id and feedback come from the passed item, while the author and source name
        // come from this one; the meta is tagged with feedback origin SOCIAL_RELATED.
        FeedItemMeta meta = new FeedItemMeta(item.requestId, this.authorId, null, null, null, this.sourceName, item.infraFeedback, null);
        meta.feedbackOrigin = FeedbackOrigin.SOCIAL_RELATED;

        // Uses Uri.EMPTY rather than null when there are no image URLs.
        Uri image = this.imageUrls.size() > 0 ? Uri.parse((String) this.imageUrls.get(0)) : Uri.EMPTY;
        ArticleOpener.OpenType imageType = ArticleOpener.OpenType.TRANSCODED;
        URL baseUrl = session.endpoint.articleDetailUrl;
        AuthorizedDomainsConfig location = session.endpoint.languageRegion;
        // The item URL is resolved against the session's endpoint and edition, while the share
        // URL is parsed as it is.
        Uri url = UrlResolver.resolve(this.itemUrl, baseUrl, location);
        Uri rawUrl = Uri.parse(this.shareUrl);
        // A missing publish date becomes 0.
        long publishTime = this.publishDate == null ? 0L : this.publishDate.getTime();
        // NewsArticle takes its values by position, so this order must match its constructor;
        // itemUrl appears twice, resolved as url and raw further down.
        return new NewsArticle(
                this.headline,
                this.sourceName,
                null,
                this.summary,
                image,
                imageType,
                url,
                rawUrl,
                this.imageUri,
                publishTime,
                null,
                null,
                this.commentCount,
                this.shareCount,
                0,
                this.likeCount,
                null,
                null,
                null,
                null,
                null,
                this.itemUrl,
                this.publisher,
                0L,
                meta,
                null,
                null,
                settings,
                0,
                null,
                0,
                null,
                this.extra,
                null);
    }
}
