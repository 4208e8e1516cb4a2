/*
 * Keeps one stream's feed entries in memory and mirrors them to two content-provider tables: one
 * row per article or group, and an images table for gallery media. On construction a background
 * task queries the stream's rows and turns each into an entry through readItem. Until that load
 * finishes, all reads and writes go to a pending list, which is appended to the loaded items when
 * loading completes. Nothing reaches storage until notifyChanged hands a snapshot to the task's
 * save, which deletes every row of the stream and bulk-inserts the snapshot again. Listeners get
 * the entries displaced by each replace or clear, and update tasks go to a runner that is marked
 * ready after loading.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.GalleryArticle;
import com.opera.android.news.newsfeed.GalleryArticle.GalleryEntry;
import com.opera.android.news.newsfeed.MultiImageArticle;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsArticle.NewsFeedItemType;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.news.newsfeed.TopNewsArticle;
import com.opera.android.news.newsfeed.WeMediaVType;
import com.opera.android.podcast.model.Podcast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ArticleOpener.OpenType;

/**
 * A collection of feed entries for a single stream, identified by stream.streamId. The items field
 * stays null until the background load delivers its result, and getMutableItems hides that switch
 * from callers.
 */
public final class NewsFeedRepository implements ItemCollection<FeedEntry> {

    /**
     * Projection for the articles query. readItem reads columns by position, so the order here is
     * part of the format: index 3 must stay "type", 23 "opentype" and 80 "publisher_domain".
     * Inserting a name anywhere except the end shifts every later index that readItem reads. The
     * list holds 81 names, indices 0 to 80.
     */
    public static final String[] newsColumns = {
            "article_id",
            "secondary_id",
            "title",
            "type",
            "summary",
            "original_img_url",
            "insta_url",
            "page_url",
            "source_url",
            "source_name",
            "date_time",
            "request_id",
            "more_id",
            "hot_topic_id",
            "category",
            "recommend_type",
            "infra_feedback",
            "related_original_news_entry_id",
            "category_name",
            "share_count",
            "secondary_img_url",
            "tertiary_img_url",
            "category_id",
            "opentype",
            "news_id",
            "video_view_count",
            "video_upload_timestamp",
            "video_duration",
            "video_width",
            "video_height",
            "video_auto_play_flag",
            "like_count",
            "dislike_count",
            "logo_url",
            "video_card_style",
            "feedback_reason_map",
            "emotions",
            "publisher_id",
            "publisher_name",
            "publisher_logo",
            "publisher_description",
            "publisher_reason",
            "publisher_last_update_time",
            "publisher_subscribers",
            "publisher_posts",
            "publisher_infra_feedback",
            "bg_image",
            "shared_people_avatars",
            "share_url",
            "publisher_type",
            "publish_time",
            "publisher_league_table_url",
            "subscribable",
            "reports",
            "comment_count",
            "reasonLabel",
            "reasonId",
            "publisher_detail_logo",
            "flags",
            "dedup_prefix",
            "v_type",
            "v_tag",
            "v_label",
            "city_id",
            "city_name",
            "identification_name",
            "identification_url",
            "author",
            "extended_fields",
            "oscore_id",
            "podcast_title",
            "podcast_url",
            "podcast_duration",
            "podcast_category_id",
            "podcast_category_name",
            "podcast_share_url",
            "podcast_icons_urls",
            "podcast_highlight_title",
            "podcast_theme",
            "insta_clip_model",
            "publisher_domain",
    };
    /**
     * Projection for the images query. readGalleryEntries reads these by position: 1 image, 2
     * video, 3 thumbnail, 4 description, 5 width, 6 height.
     */
    public static final String[] galleryColumns = {
            "article_id",
            "image_url",
            "video_url",
            "thumbnail_url",
            "description",
            "width",
            "height",
    };

    @NonNull
    public final Context context;
    @NonNull
    public final ContentRef stream;
    /**
     * Prebuilt selection arguments for the "stream_id=?" clause used by load and by both deletes
     * in save, so every query and delete is scoped to this stream only.
     */
    @NonNull
    public final String[] streamIdArgs;
    /**
     * Background task that loads rows at construction and later writes snapshots. Its onLoaded
     * callback installs items and drains pendingItems.
     */
    @NonNull
    public final FeedSyncTask loader;
    /**
     * Holds update tasks from runOnUpdate until onLoaded marks it ready.
     */
    @NonNull
    public final DeferredRunner dispatcher;
    @NonNull
    public final ListenerList<CollectionListener<FeedEntry>> listeners;
    /**
     * Buffers entries written before the load completes. onLoaded appends them after the loaded
     * rows and then empties this list.
     */
    @NonNull
    public final ArrayList<FeedEntry> pendingItems;
    /**
     * Null until onLoaded runs. Null means "not loaded", and several methods test for that instead
     * of checking a separate flag.
     */
    @Nullable
    public List<FeedEntry> items;

    /**
     * The field assignments must all precede loader.start(), because the load reads context,
     * stream and streamIdArgs through the outer instance.
     */
    public NewsFeedRepository(@NonNull Context context, @NonNull ContentRef stream) {
        loader = new FeedSyncTask();
        dispatcher = new DeferredRunner();
        listeners = new ListenerList<>();
        pendingItems = new ArrayList<>();
        this.context = context;
        this.stream = stream;
        streamIdArgs = new String[] { stream.streamId };
        loader.start();
    }

    /**
     * Fills thumbnails and entries from the images table for one article of one stream. A row with
     * neither image nor video URL counts as a bare thumbnail, which matches the rows
     * toContentValues writes from galleryArticle.thumbnails. Any other row becomes a GalleryEntry.
     * A row whose image and video URLs are equal is read past without being added. A row with a
     * null thumbnail, width or height throws inside the loop and is skipped alone, so the rest of
     * the article's rows are still read.
     */
    public static void readGalleryEntries(@NonNull Context context,
            @NonNull ContentRef stream, @NonNull String articleId,
            @NonNull ArrayList<Uri> thumbnails, @Nullable ArrayList<GalleryEntry> entries) {
        // Argument order must match the selection: article id first, then stream id.
        String[] args = new String[] { articleId, stream.streamId };
        Cursor cursor = context.getContentResolver().query(
                ImagesColumns.IMAGES_URI, galleryColumns,
                "article_id=? AND stream_id=?", args, null);
        // A null cursor leaves both output lists untouched, so a gallery caller then sees them
        // empty.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        String thumbnailUrl = getStringOrThrow(cursor, 3);
                        String imageUrl = getStringOrNull(cursor, 1);
                        String videoUrl = getStringOrNull(cursor, 2);
                        // Example: a row with image null, video null and thumbnail "t" only adds
                        // Uri "t" to thumbnails. A row with image "i" and video null reaches the
                        // else branch and becomes an entry.
                        if (imageUrl == null && videoUrl == null) {
                            thumbnails.add(Uri.parse(thumbnailUrl));
                        } else if (imageUrl == null || !imageUrl.equals(videoUrl)) {
                            String description = getStringOrNull(cursor, 4);
                            int width = getIntOrThrow(cursor, 5);
                            int height = getIntOrThrow(cursor, 6);
                            entries.add(new GalleryEntry(NewsUrlUtils.parseUri(imageUrl),
                                    NewsUrlUtils.parseUri(videoUrl),
                                    Uri.parse(thumbnailUrl), description, width, height));
                        }
                    } catch (IllegalArgumentException ignored) {
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Throws IllegalArgumentException on SQL NULL. readItem catches that to drop a malformed row,
     * so a required column that is null makes the whole item vanish rather than take a default.
     */
    public static int getIntOrThrow(@NonNull Cursor cursor, int index)
            throws IllegalArgumentException {
        if (cursor.isNull(index)) {
            throw new IllegalArgumentException("Value cannot be NULL");
        }
        return cursor.getInt(index);
    }

    /**
     * Same contract as getIntOrThrow for 64-bit columns such as date_time and publish_time.
     */
    public static long getLongOrThrow(@NonNull Cursor cursor, int index)
            throws IllegalArgumentException {
        if (cursor.isNull(index)) {
            throw new IllegalArgumentException("Value cannot be NULL");
        }
        return cursor.getLong(index);
    }

    /**
     * Returns null for SQL NULL so callers can apply their own default, for example share_count
     * becoming 0.
     */
    @Nullable
    public static Integer getIntOrNull(@NonNull Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    @Nullable
    public static String getStringOrNull(@NonNull Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Linear search over OpenType.values() for a matching value. An unknown stored value throws,
     * and readItem turns that into a dropped item. The special value -1 is handled by readItem
     * before this is called.
     */
    @NonNull
    public static OpenType toOpenType(int value) {
        for (OpenType type : OpenType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("Bad open type: " + value);
    }

    @NonNull
    public static String getStringOrThrow(@NonNull Cursor cursor, int index)
            throws IllegalArgumentException {
        if (cursor.isNull(index)) {
            throw new IllegalArgumentException("Value cannot be NULL");
        }
        return cursor.getString(index);
    }

    /**
     * Splits a comma list and keeps only keys that NewsFeedItemType.fromKey recognises, preserving
     * order. Example: "a,unknown,b" yields two types if "a" and "b" resolve and "unknown" does
     * not. A null column gives null, not an empty list, and readItem passes that straight to the
     * article.
     */
    @Nullable
    public static ArrayList<NewsFeedItemType> parseEmotions(@Nullable String s) {
        if (s == null) {
            return null;
        }
        String[] split = s.split(",");
        ArrayList<NewsFeedItemType> result = new ArrayList<>(split.length);
        for (String item : split) {
            NewsFeedItemType type = NewsFeedItemType.fromKey(item);
            if (type != null) {
                result.add(type);
            }
        }
        return result;
    }

    /**
     * Returns a fresh mutable list, never null, because readItem may append a fallback icon to it.
     * Parts that are blank after trimming are dropped, but kept parts are not trimmed: "a, ,b"
     * gives ["a", "b"], and "a, b" gives ["a", " b"]. An empty string gives an empty list.
     */
    @NonNull
    public static ArrayList<String> splitNonEmpty(@Nullable String s) {
        if (s == null) {
            return new ArrayList<>();
        }
        Collection<String> parts = Arrays.asList(s.split(","));
        ArrayList<String> result = new ArrayList<>();
        for (String part : parts) {
            if (TextUtils.getTrimmedLength(part) > 0) {
                result.add(part);
            }
        }
        return result;
    }

    /**
     * Builds one entry from the cursor's current row and returns null for rows that are skipped or
     * malformed. For group types it also consumes the following member rows and leaves the cursor
     * on the last one consumed, so the caller's moveToNext lands on the next top-level row.
     */
    @Nullable
    public static FeedEntry readItem(@NonNull Context context,
            @NonNull ContentRef stream, @NonNull Cursor cursor) {
        String type = cursor.getString(3);
        // ItemTypeParser sorts the raw type string into three kinds: a group, a group that is read
        // past, and a single article. Any other kind falls through to return null.
        switch (ItemTypeParser.parse(type)) {
            case NEWS:
                try {
                    String articleId = cursor.getString(0);
                    String title = cursor.getString(2);
                    String moreId = cursor.getString(12);
                    // This runs before any member rows are consumed. If the group row has a null
                    // secondary_id, the exception abandons the group with no rows consumed, and
                    // its members are then read by the caller as standalone rows.
                    String secondaryId = getStringOrThrow(cursor, 1);
                    String logoUrl = getStringOrNull(cursor, 33);
                    String requestId = getStringOrNull(cursor, 11);
                    Integer reports = getIntOrNull(cursor, 53);
                    ArrayList<NewsArticle> members = new ArrayList<>();
                    // Members are the rows directly after the group whose secondary_id equals the
                    // group's article_id. Example: rows G, A(secondary G), B(secondary G),
                    // C(secondary null). A and B are read recursively. On C the cursor steps back
                    // to B, so the caller's next moveToNext reaches C. A member that readItem
                    // rejects is left out of the group.
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(1) && cursor.getString(1).equals(articleId)) {
                            NewsArticle a = (NewsArticle) readItem(
                                    context, stream, cursor);
                            if (a != null) {
                                members.add(a);
                            }
                        } else {
                            cursor.moveToPrevious();
                            break;
                        }
                    }
                    // The group's request id defaults to "" when the stored request_id is null,
                    // and its reports count defaults to 0.
                    return new ArticleGroup(title, secondaryId, articleId, moreId, type, null,
                            stream, members, NewsUrlUtils.parseUri(logoUrl),
                            null, new FeedItemMeta(requestId != null ? requestId : "", ""),
                            reports != null ? reports : 0);
                } catch (IllegalArgumentException ignored) {
                }
                break;
            case SKIPPED_GROUP:
                // The group and its members are read past but not returned
                try {
                    // Reads the same columns as the NEWS case, so a group missing the same
                    // required value stops at the same point and leaves its members unconsumed.
                    String articleId = cursor.getString(0);
                    cursor.getString(2);
                    cursor.getString(12);
                    getStringOrThrow(cursor, 1);
                    getStringOrNull(cursor, 33);
                    cursor.getString(11);
                    // Consumes member rows exactly as the NEWS case does, so they are not later
                    // returned as standalone entries. The recursive results are discarded.
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(1) && cursor.getString(1).equals(articleId)) {
                            readItem(context, stream, cursor);
                        } else {
                            cursor.moveToPrevious();
                            break;
                        }
                    }
                } catch (IllegalArgumentException ignored) {
                }
                break;
            // Decodes a single article row. Required columns are original_img_url, request_id,
            // date_time, comment_count, publish_time and a valid opentype. Also required are the
            // publisher counters when a publisher is present, and the secondary and tertiary image
            // URLs for multi_image. Missing any of these drops the whole item through the catch at
            // the end of this case.
            case NEWS_ITEM:
                try {
                    String articleId = cursor.getString(0);
                    String newsId = getStringOrNull(cursor, 24);
                    String title = cursor.getString(2);
                    String originalImageUrl = getStringOrThrow(cursor, 5);
                    String requestId = getStringOrThrow(cursor, 11);
                    String summary = getStringOrNull(cursor, 4);
                    String instaUrl = getStringOrNull(cursor, 6);
                    String pageUrl = getStringOrNull(cursor, 7);
                    String sourceUrl = getStringOrNull(cursor, 8);
                    String shareUrl = getStringOrNull(cursor, 48);
                    String sourceName = getStringOrNull(cursor, 9);
                    long dateTime = getLongOrThrow(cursor, 10);
                    String moreId = getStringOrNull(cursor, 12);
                    String hotTopicId = getStringOrNull(cursor, 13);
                    String category = getStringOrNull(cursor, 14);
                    String recommendType = getStringOrNull(cursor, 15);
                    String infraFeedback = getStringOrNull(cursor, 16);
                    String relatedOriginalNewsEntryId = getStringOrNull(cursor, 17);
                    String categoryName = getStringOrNull(cursor, 18);
                    String categoryId = getStringOrNull(cursor, 22);
                    Integer shareCount = getIntOrNull(cursor, 19);
                    Integer likeCount = getIntOrNull(cursor, 31);
                    Integer dislikeCount = getIntOrNull(cursor, 32);
                    int commentCount = getIntOrThrow(cursor, 54);
                    String reasonLabel = getStringOrNull(cursor, 55);
                    String reasonId = getStringOrNull(cursor, 56);
                    // Feedback reasons are optional: malformed JSON here is swallowed and
                    // reasonMaps stays null, so the article is kept without reasons. Malformed
                    // extended fields or clip JSON later throw to the outer catch instead and drop
                    // the item.
                    String reportReasonMap = getStringOrNull(cursor, 35);
                    Pair<List<FeedbackReason>, List<FeedbackReason>> reasonMaps = null;
                    if (reportReasonMap != null) {
                        try {
                            reasonMaps = FeedbackJson.parseReasonMap(new JSONObject(reportReasonMap));
                        } catch (JSONException ignored) {
                        }
                    }
                    ArrayList<NewsFeedItemType> emotions = parseEmotions(
                            getStringOrNull(cursor, 36));
                    String sharedPeopleAvatars = getStringOrNull(cursor, 47);
                    String[] avatars = sharedPeopleAvatars == null ?
                            null : sharedPeopleAvatars.split(",");
                    String publisherId = getStringOrNull(cursor, 37);
                    String publisherName = getStringOrNull(cursor, 38);
                    String publisherLogo = getStringOrNull(cursor, 39);
                    PublisherInfo publisherInfo = null;
                    // A publisher needs id, name and logo. Once those three are present, the
                    // last-update time, subscribers and posts columns are mandatory, and a null in
                    // any of them drops the entire article, not just the publisher.
                    if (publisherId != null && publisherName != null && publisherLogo != null) {
                        String publisherDescription = getStringOrNull(cursor, 40);
                        String publisherReason = getStringOrNull(cursor, 41);
                        long publisherLastUpdateTime = getLongOrThrow(cursor, 42);
                        int publisherSubscribers = getIntOrThrow(cursor, 43);
                        int publisherPosts = getIntOrThrow(cursor, 44);
                        String publisherLeagueTableUrl = getStringOrNull(cursor, 51);
                        Integer publisherTypeValue = getIntOrNull(cursor, 49);
                        PublisherType publisherType = publisherTypeValue != null ?
                                PublisherType.fromValue(publisherTypeValue) : null;
                        Integer publisherSubscribable = getIntOrNull(cursor, 52);
                        // A stored null counts as subscribable, matching toContentValues, which
                        // writes 1 or 0. Example: null or 2 gives true, 0 gives false.
                        boolean subscribable = publisherSubscribable == null ||
                                publisherSubscribable > 0;
                        String storedDetailLogo = getStringOrNull(cursor, 57);
                        // Null is mapped to "", the same value toContentValues writes when the
                        // article has no publisher.
                        String publisherDetailLogo = storedDetailLogo == null ? "" : storedDetailLogo;
                        Integer vType = getIntOrNull(cursor, 60);
                        WeMediaVType publisherVType = null;
                        if (vType != null) {
                            // A stored value of 1 selects the first v-type
                            for (WeMediaVType pVType : WeMediaVType.values()) {
                                if (vType == 1) {
                                    publisherVType = pVType;
                                    break;
                                }
                            }
                        }
                        String vTag = getStringOrNull(cursor, 61);
                        Long oscoreId = cursor.isNull(69)
                                ? null
                                : cursor.getLong(69);
                        String publisherDomain = getStringOrNull(cursor, 80);
                        // All publisher columns have been read by this point, but a null or
                        // missing publisher_type still leaves publisherInfo null, so the article
                        // shows no publisher.
                        if (publisherType != null) {
                            String publisherInfraFeedback = getStringOrNull(cursor, 45);
                            publisherInfo = new PublisherInfo(publisherId, publisherName,
                                    publisherLogo, publisherDetailLogo, publisherDescription,
                                    publisherReason, publisherLastUpdateTime, publisherSubscribers,
                                    publisherPosts, publisherType, publisherLeagueTableUrl,
                                    subscribable, publisherInfraFeedback, publisherVType, vTag, oscoreId,
                                    publisherDomain);
                        }
                    }
                    long publishTime = getLongOrThrow(cursor, 50);

                    int openTypeValue = getIntOrThrow(cursor, 23);
                    OpenType openType;
                    // A stored -1 means no explicit open type. Example: type "image_gallery" gives
                    // NONE. Any other type with both insta_url and page_url present gives AUTO.
                    // Otherwise the row is dropped by returning null, without reaching the article
                    // builders.
                    if (openTypeValue == -1) {
                        //Default open type
                        if ("image_gallery".equals(type)) {
                            openType = OpenType.NONE;
                        } else if (instaUrl != null && pageUrl != null) {
                            openType = OpenType.AUTO;
                        } else {
                            return null;
                        }
                    } else {
                        openType = toOpenType(openTypeValue);
                    }

                    FeedItemMeta feedItemMeta = new FeedItemMeta(requestId, articleId,
                            moreId, hotTopicId, category, recommendType,
                            infraFeedback, relatedOriginalNewsEntryId);

                    Integer reports = getIntOrNull(cursor, 53);
                    String logoUrl = getStringOrNull(cursor, 33);

                    // A null flags column defaults to 0 instead of dropping the item, unlike
                    // comment_count.
                    int flags = cursor.isNull(58) ? 0 : cursor.getInt(58);
                    String dedupPrefix = getStringOrNull(cursor, 59);
                    String vLabel = getStringOrNull(cursor, 62);
                    String cityId = getStringOrNull(cursor, 63);
                    String cityName = getStringOrNull(cursor, 64);
                    String identificationName = getStringOrNull(cursor, 65);
                    String identificationUrl = getStringOrNull(cursor, 66);
                    String author = getStringOrNull(cursor, 67);
                    String extendedFieldsJsonStr = getStringOrNull(cursor, 68);
                    ExtendedFieldsInfo extendedFieldsInfo = null;
                    // An empty string and null are both treated as absent. A non-empty value that
                    // is not valid JSON throws JSONException and drops the item.
                    if (!TextUtils.isEmpty(extendedFieldsJsonStr)) {
                        JSONObject json = new JSONObject(extendedFieldsJsonStr);
                        extendedFieldsInfo = new ExtendedFieldsInfo(json);
                    }

                    String podcastTitle = getStringOrNull(cursor, 70);
                    String podcastUrl = getStringOrNull(cursor, 71);
                    Long podcastDuration = cursor.isNull(72)
                            ? null
                            : cursor.getLong(72);
                    String podcastCategoryId = getStringOrNull(cursor, 73);
                    String podcastCategoryName = getStringOrNull(cursor, 74);
                    String podcastShareUrl = getStringOrNull(cursor, 75);
                    ArrayList<String> podcastIcons = splitNonEmpty(getStringOrNull(cursor, 76));
                    String podcastHighlightTitle = getStringOrNull(cursor, 77);
                    String podcastTheme = getStringOrNull(cursor, 78);
                    String instaClipModel = getStringOrNull(cursor, 79);
                    // When no stored icon survives splitNonEmpty, the article's original image
                    // becomes the podcast's single icon, so a built Podcast always has at least
                    // one icon.
                    if (podcastIcons.isEmpty()) {
                        podcastIcons.add(originalImageUrl);
                    }
                    Podcast podcast = null;
                    // A podcast is attached only when title, audio URL, duration, category id and
                    // category name are all stored. Share URL, highlight title and theme may be
                    // null.
                    if (podcastTitle != null
                            && podcastUrl != null
                            && podcastDuration != null
                            && podcastCategoryId != null
                            && podcastCategoryName != null
                    ) {
                        podcast = new Podcast(
                                articleId,
                                podcastTitle,
                                podcastIcons,
                                podcastUrl,
                                sourceUrl,
                                podcastCategoryId,
                                podcastCategoryName,
                                podcastDuration,
                                requestId,
                                infraFeedback,
                                podcastShareUrl,
                                dateTime,
                                podcastHighlightTitle,
                                podcastTheme
                        );
                    }

                    FeedEntry article;
                    // The concrete class is chosen by the exact type string. Every type not
                    // matched below, including "webview_card_v4", becomes a plain NewsArticle.
                    if ("multi_image".equals(type)) {
                        // Both extra image URLs are required for a multi-image card, and a null in
                        // either drops it.
                        String secondaryImageUrl = getStringOrThrow(cursor, 20);
                        String tertiaryImageUrl = getStringOrThrow(cursor, 21);
                        article = new MultiImageArticle(title, type, summary, sourceName,
                                Uri.parse(originalImageUrl), openType, Uri.parse(instaUrl),
                                Uri.parse(pageUrl), NewsUrlUtils.parseUri(sourceUrl),
                                dateTime, categoryName, categoryId,
                                shareCount != null ? shareCount : 0,
                                likeCount != null ? likeCount : 0,
                                dislikeCount != null ? dislikeCount : 0, commentCount,
                                reasonLabel, reasonId, emotions, avatars,
                                NewsUrlUtils.parseUri(shareUrl), newsId,
                                Uri.parse(secondaryImageUrl), Uri.parse(tertiaryImageUrl),
                                publisherInfo, publishTime, feedItemMeta,
                                reasonMaps != null ? reasonMaps.first : null,
                                reasonMaps != null ? reasonMaps.second : null, stream,
                                reports != null ? reports : 0, NewsUrlUtils.parseUri(logoUrl),
                                flags, dedupPrefix, vLabel, cityId, cityName, null, identificationName, identificationUrl, null, null,
                                author, null, extendedFieldsInfo,podcast);
                    } else if ("image_gallery".equals(type)) {
                        ArrayList<Uri> thumbnails = new ArrayList<>();
                        ArrayList<GalleryEntry> entries = new ArrayList<>();
                        // Runs a separate images query for each gallery row. A gallery must come
                        // back with at least one entry and at least one thumbnail, or it is
                        // dropped.
                        readGalleryEntries(context, stream, articleId, thumbnails, entries);
                        if (entries.isEmpty() || thumbnails.isEmpty()) {
                            return null;
                        }
                        article = new GalleryArticle(title, type, sourceName,
                                NewsUrlUtils.parseUri(sourceUrl), dateTime,
                                categoryName, categoryId, shareCount != null ? shareCount : 0,
                                likeCount != null ? likeCount : 0,
                                dislikeCount != null ? dislikeCount : 0, commentCount,
                                reasonLabel, reasonId, emotions, avatars,
                                NewsUrlUtils.parseUri(shareUrl), newsId, thumbnails, entries,
                                publisherInfo, publishTime, feedItemMeta,
                                reasonMaps != null ? reasonMaps.first : null,
                                reasonMaps != null ? reasonMaps.second : null, stream,
                                reports != null ? reports : 0, NewsUrlUtils.parseUri(logoUrl),
                                podcast);
                    } else if ("top_news".equals(type)) {
                        // The background image is optional and is the only column read just for
                        // top_news.
                        String bgImageUrl = getStringOrNull(cursor, 46);
                        article = new TopNewsArticle(
                                title, type, summary, sourceName,
                                Uri.parse(originalImageUrl), openType, Uri.parse(instaUrl),
                                Uri.parse(pageUrl), NewsUrlUtils.parseUri(sourceUrl),
                                dateTime, categoryName, categoryId, shareCount != null ? shareCount : 0,
                                likeCount != null ? likeCount : 0,
                                dislikeCount != null ? dislikeCount : 0, emotions,
                                NewsUrlUtils.parseUri(shareUrl), newsId, NewsUrlUtils.parseUri(logoUrl), NewsUrlUtils.parseUri(bgImageUrl),
                                publisherInfo, publishTime, feedItemMeta,
                                reasonMaps != null ? reasonMaps.first : null,
                                reasonMaps != null ? reasonMaps.second : null, stream,
                                reports != null ? reports : 0, flags, dedupPrefix, cityName, null, null, null, author, extendedFieldsInfo,
                                podcast);
                    } else if ("roundup".equals(type)) {
                        article = new RoundupArticle(title, summary, sourceName,
                                Uri.parse(originalImageUrl),
                                NewsUrlUtils.parseUri(sourceUrl), dateTime,
                                NewsUrlUtils.parseUri(shareUrl), publishTime, feedItemMeta,
                                stream, flags,
                                podcast);
                    } else if ("insta_clip".equals(type)) {
                        ClipPost clipPost = null;
                        // A clip card needs a parsable clip model. An empty model leaves clipPost
                        // null and the card is skipped. Malformed JSON throws and is caught below
                        // with the same effect.
                        if (!TextUtils.isEmpty(instaClipModel)) {
                            JSONObject json = new JSONObject(instaClipModel);
                            clipPost = (ClipPost) ClipPost.CLIP_PARSER.parse(json);
                        }
                        if (clipPost != null) {
                            article = new InstaClipArticle(type, dateTime, clipPost, articleId, feedItemMeta, stream);
                        } else {
                            //bad clip insta card: skip to next
                            return null;
                        }
                    } else {
                        article = new NewsArticle(title, type, summary, sourceName,
                                Uri.parse(originalImageUrl), openType,Uri.parse(instaUrl),
                                Uri.parse(pageUrl), NewsUrlUtils.parseUri(sourceUrl), dateTime,
                                categoryName, categoryId,
                                shareCount != null ? shareCount : 0,
                                likeCount != null ? likeCount : 0,
                                dislikeCount != null ? dislikeCount : 0,
                                commentCount, reasonLabel, reasonId,
                                emotions, avatars,
                                NewsUrlUtils.parseUri(shareUrl), newsId, publisherInfo, publishTime,
                                feedItemMeta, reasonMaps != null ? reasonMaps.first : null,
                                reasonMaps != null ? reasonMaps.second : null, stream,
                                reports != null ? reports : 0, NewsUrlUtils.parseUri(logoUrl),
                                flags,
                                dedupPrefix, vLabel, cityId, cityName, null, identificationName, identificationUrl, null, null,
                                author, null, extendedFieldsInfo, podcast);
                    }
                    return article;
                } catch (IllegalArgumentException | JSONException ignored) {
                }
                break;
        }

        return null;
    }

    /**
     * Flattens one article into an articles-table row and appends any gallery media rows to
     * images, which acts as an output parameter. secondaryId is the owning group's article_id for
     * group members and null for standalone articles. Columns written here are the ones readItem
     * reads back by index from newsColumns.
     */
    @NonNull
    public static ContentValues toContentValues(
            @NonNull ContentRef stream, @NonNull NewsArticle article,
            @Nullable String secondaryId, @NonNull ArrayList<ContentValues> images) {
        ContentValues values = new ContentValues();
        values.put("title", article.title);
        values.put("news_id", article.newsId);
        FeedItemMeta feedItemMeta = article.feedItemMeta;
        values.put("article_id", feedItemMeta.articleId);
        String articleType = article.type;
        values.put("type", articleType);
        values.put("summary", article.summary);
        // originalImageUrl, instaUrl and pageUrl are dereferenced without a null check, so the
        // article must carry all three.
        values.put("original_img_url", article.originalImageUrl.toString());
        values.put("request_id", feedItemMeta.requestId);
        values.put("date_time", article.dateTime);
        values.put("share_count", article.shareCount);
        values.put("stream_id", stream.streamId);
        values.put("opentype", article.openType.value);
        values.put("insta_url", article.instaUrl.toString());
        values.put("page_url", article.pageUrl.toString());
        values.put("like_count", article.likeCount);
        values.put("dislike_count", article.dislikeCount);
        values.put("comment_count", article.commentCount);
        values.put("reasonLabel", article.reasonLabel);
        values.put("reasonId", article.reasonId);
        values.put("flags", article.flags);
        values.put("dedup_prefix", article.dedupPrefix);
        List<NewsFeedItemType> emotions = article.emotions;
        if (emotions != null) {
            // Stored as a comma list for parseEmotions to split on reading.
            values.put("emotions", TextUtils.join(",", emotions));
        }
        String[] sharedPeopleAvatars = article.sharedPeopleAvatars;
        if (sharedPeopleAvatars != null) {
            values.put("shared_people_avatars",
                    TextUtils.join(",", sharedPeopleAvatars));
        }
        if (article.sourceUrl != null) {
            values.put("source_url", article.sourceUrl.toString());
        }
        if (article.sourceName != null) {
            values.put("source_name", article.sourceName);
        }
        if (article.categoryName != null) {
            values.put("category_name", article.categoryName);
        }
        if (article.categoryId != null) {
            values.put("category_id", article.categoryId);
        }
        // Only one of these branches runs per article. Multi-image adds two URL columns, galleries
        // add image rows, and top-news or webview_card_v4 cards store a logo.
        if (article instanceof MultiImageArticle) {
            MultiImageArticle multiImageArticle = (MultiImageArticle) article;
            values.put("secondary_img_url",
                    multiImageArticle.secondaryImageUrl.toString());
            values.put("tertiary_img_url",
                    multiImageArticle.tertiaryImageUrl.toString());
        } else if (article instanceof GalleryArticle) {
            GalleryArticle galleryArticle = (GalleryArticle) article;
            // Thumbnails are written with no image or video URL, which is how readGalleryEntries
            // tells them apart from entries. Example: 2 thumbnails and 3 entries add 5 rows to
            // images.
            for (Uri uri : galleryArticle.thumbnails) {
                ContentValues image = new ContentValues();
                image.put("article_id", galleryArticle.feedItemMeta.articleId);
                image.put("stream_id", stream.streamId);
                image.put("thumbnail_url", uri.toString());
                images.add(image);
            }
            for (GalleryEntry entry : galleryArticle.entries) {
                ContentValues image = new ContentValues();
                image.put("article_id", galleryArticle.feedItemMeta.articleId);
                image.put("stream_id", stream.streamId);
                if (entry.imageUrl != null) {
                    image.put("image_url", entry.imageUrl.toString());
                }
                if (entry.videoUrl != null) {
                    image.put("video_url", entry.videoUrl.toString());
                }
                image.put("thumbnail_url", entry.thumbnailUrl.toString());
                image.put("description", entry.description);
                image.put("width", entry.width);
                image.put("height", entry.height);
                images.add(image);
            }
        } else if (article instanceof TopNewsArticle || articleType.equals("webview_card_v4")) {
            if (article.logoUrl != null) {
                values.put("logo_url", article.logoUrl.toString());
            }
        }
        if (article.shareUrl != null) {
            values.put("share_url", article.shareUrl.toString());
        }
        String moreId = feedItemMeta.moreId;
        if (moreId != null) {
            values.put("more_id", moreId);
        }
        String hotTopicId = feedItemMeta.hotTopicId;
        if (hotTopicId != null) {
            values.put("hot_topic_id", hotTopicId);
        }
        String category = feedItemMeta.category;
        if (category != null) {
            values.put("category", category);
        }
        String recommendType = feedItemMeta.recommendType;
        if (recommendType != null) {
            values.put("recommend_type", recommendType);
        }
        String infraFeedback = feedItemMeta.infraFeedback;
        if (infraFeedback != null) {
            values.put("infra_feedback", infraFeedback);
        }
        String relatedOriginalNewsEntryId = feedItemMeta.relatedOriginalNewsEntryId;
        if (relatedOriginalNewsEntryId != null) {
            values.put("related_original_news_entry_id",
                    relatedOriginalNewsEntryId);
        }
        // This link ties a member row to its group header. readItem's look-ahead depends on it to
        // regroup members on reload.
        if (secondaryId != null) {
            values.put("secondary_id", secondaryId);
        }
        List<FeedbackReason> reportReasons = article.reportReasons;
        List<FeedbackReason> notInterestedReasons = article.notInterestedReasons;
        // The map is written when either list exists, with the keys "not_interested" and "report".
        // A JSONException stops the remaining puts, and whatever was added so far is still stored.
        if (notInterestedReasons != null || reportReasons != null) {
            JSONObject reasonsMap = new JSONObject();
            try {
                if (notInterestedReasons != null) {
                    reasonsMap.put("not_interested",
                            FeedbackJson.toJsonArray(notInterestedReasons));
                }
                if (reportReasons != null) {
                    reasonsMap.put("report",
                            FeedbackJson.toJsonArray(reportReasons));
                }
            } catch (JSONException ignored) {
            }
            values.put("feedback_reason_map", reasonsMap.toString());
        }
        PublisherInfo pi = article.publisherInfo;
        if (pi != null) {
            values.put("publisher_id", pi.id);
            values.put("publisher_name", pi.name);
            values.put("publisher_logo", pi.logoUrl);
            if (pi.description != null) {
                values.put("publisher_description", pi.description);
            }
            if (pi.reason != null) {
                values.put("publisher_reason", pi.reason);
            }
            values.put("publisher_last_update_time", pi.lastUpdateTime);
            values.put("publisher_subscribers", pi.subscribers);
            values.put("publisher_posts", pi.posts);
            if (pi.leagueTableUrl != null) {
                values.put("publisher_league_table_url", pi.leagueTableUrl);
            }
            values.put("subscribable", pi.subscribable ? 1 : 0);
            String publisherInfraFeedback = pi.feedbackInfo.infraFeedback;
            if (publisherInfraFeedback != null) {
                values.put("publisher_infra_feedback",
                        publisherInfraFeedback);
            }
            // The type value is written unconditionally, so a present publisher must have a
            // non-null type.
            values.put("publisher_type", pi.type.value);
            if (pi.vType != null) {
                // Only the presence of a v-type is recorded, as 1, and readItem maps that back
                // when it reloads the row.
                values.put("v_type", 1);
            }
            if (pi.vTag != null) {
                values.put("v_tag", pi.vTag);
            }
            if (pi.oscoreId != null) {
                values.put("oscore_id", pi.oscoreId);
            }
            if (pi.mediaDomain != null) {
                values.put("publisher_domain", pi.mediaDomain);
            }
        }
        // Written even without a publisher, as "", so the column is never null for stored
        // articles.
        values.put("publisher_detail_logo", pi != null
                ? pi.detailLogoUrl
                : "");
        values.put("publish_time", article.publishTime);
        values.put("reports", article.reports);
        if (article.vLabel != null) {
            values.put("v_label", article.vLabel);
        }
        values.put("city_id", article.cityId);
        values.put("city_name", article.cityName);
        values.put("identification_name", article.identificationName);
        values.put("identification_url", article.identificationUrl);
        values.put("author", article.author);
        if (article.extendedFields != null) {
            values.put("extended_fields", article.extendedFields.json.toString());
        }
        // The icon list is joined with commas for splitNonEmpty to split on reading.
        if (article.podcast != null) {
            values.put("podcast_title", article.podcast.getTitle());
            values.put("podcast_url", article.podcast.getAudioUrl());
            values.put("podcast_duration",
                    article.podcast.getDuration());
            values.put("podcast_category_id",
                    article.podcast.getCategoryId());
            values.put("podcast_category_name",
                    article.podcast.getCategoryName());
            values.put("podcast_share_url",
                    article.podcast.getShareUrl());
            values.put("podcast_icons_urls",
                    TextUtils.join(",", article.podcast.getIcons()));
            values.put("podcast_highlight_title",
                    article.podcast.getHighlightTitle());
            values.put("podcast_theme",
                    article.podcast.getTheme());
        }
        // A clip that fails to serialise leaves insta_clip_model unset. readItem then finds an
        // empty model and skips the card on reload.
        if (article instanceof InstaClipArticle) {
            InstaClipArticle instaClipArticle = (InstaClipArticle) article;
            try {
                values.put("insta_clip_model",
                        ClipPost.SERIALIZER.toJson(instaClipArticle.clip).toString());
            } catch (JSONException ignored) {
            }
        }
        return values;
    }

    /**
     * Blocks the calling thread until the loader's gate latch is released, unless items are
     * already set. An interrupt is swallowed, so the method can then return while items is still
     * null.
     */
    public void awaitLoaded() {
        if (items == null) {
            LoadTask.Gate gate = loader.gate;
            try {
                gate.latch.await();
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Override
    public int size() {
        // Before loading finishes this counts only pendingItems.
        return getMutableItems().size();
    }

    @Override
    public boolean isEmpty() {
        return getMutableItems().isEmpty();
    }

    /** Replaces the items (see {@link #setItems}). */
    @Override
    @SuppressWarnings("unchecked")
    public void addAll(@NonNull List items) {
        setItems((List<? extends FeedEntry>) items);
    }

    @Override
    public void clear() {
        clearItems();
    }

    /**
     * Works out which old entries are absent from the new list, swaps the contents, and passes
     * only those displaced entries to listeners. News articles are matched by article id, and
     * other entries by equals. Each new entry removes at most one old match. Example: old [A1, A2,
     * G] and new [A2, A3] report [A1, G]. The list is changed in memory only, and callers need
     * notifyChanged to persist it.
     */
    public void setItems(@NonNull List<? extends FeedEntry> items) {
        ArrayList<FeedEntry> previousItems = new ArrayList<>(getMutableItems());
        for (FeedEntry i : items) {
            Iterator<FeedEntry> it = previousItems.iterator();
            while (it.hasNext()) {
                FeedEntry item = it.next();
                if (item instanceof NewsArticle && i instanceof NewsArticle) {
                    if (((NewsArticle) item).feedItemMeta.articleId.equals(
                            ((NewsArticle) i).feedItemMeta.articleId)) {
                        it.remove();
                        break;
                    }
                } else if (item.equals(i)) {
                    it.remove();
                    break;
                }
            }
        }
        // Contents are replaced in place because getMutableItems may return either pendingItems or
        // the loaded list, and the reference must stay the same.
        getMutableItems().clear();
        getMutableItems().addAll(items);
        notifyListeners(previousItems);
    }

    @Override
    public boolean removeAll(@NonNull List items) {
        return getMutableItems().addAll(items);
    }

    @Override
    public boolean retainAll(@NonNull List items) {
        return getMutableItems().addAll(0, items);
    }

    @NonNull
    @Override
    public List<FeedEntry> getAll() {
        // A read-only view of the live list, not a copy, so later changes show through it.
        return Collections.unmodifiableList(getMutableItems());
    }

    @NonNull
    @Override
    public List<FeedEntry> getRange(int start, int end) {
        // subList bounds follow List rules: start inclusive, end exclusive, and out-of-range
        // values throw.
        return Collections.unmodifiableList(getMutableItems().subList(start, end));
    }

    @Override
    public void notifyChanged() {
        // Before load nothing is saved, because a save would overwrite the stored rows while they
        // are still unread. onLoaded calls this again once pending items are merged.
        if (items == null) { // not loaded yet
            return;
        }
        // Copied so that later changes on the caller's thread do not alter the list the background
        // save iterates.
        ArrayList<FeedEntry> data = new ArrayList<>(getMutableItems());
        loader.saveAsync(data);
    }

    @Override
    public void setListener(@NonNull CollectionListener<FeedEntry> listener) {
        listeners.add(listener);
    }

    @Override
    public void runOnUpdate(@NonNull Runnable task) {
        // Tasks wait in the dispatcher until onLoaded marks it ready.
        dispatcher.runWhenReady(task);
    }

    /**
     * Empties the list in memory and reports every former entry to listeners as displaced.
     */
    public void clearItems() {
        ArrayList<FeedEntry> feedList = new ArrayList<>(getMutableItems());
        getMutableItems().clear();
        notifyListeners(feedList);
    }

    @NonNull
    public List<FeedEntry> getMutableItems() {
        // The single switch point between the pre-load buffer and the loaded list. Every read and
        // write in this class goes through it.
        return items == null ? pendingItems : items;
    }

    /**
     * Each listener receives the displaced entries, not the new contents, which are available from
     * getAll.
     */
    public void notifyListeners(@NonNull ArrayList<FeedEntry> oldList) {
        ListenerList<CollectionListener<FeedEntry>> list = listeners;
        ListenerList.ListenerIterator it = MultiListener.createInstance(list, list);
        while (it.hasNext()) {
            ((CollectionListener<FeedEntry>) it.next()).onUpdate(oldList);
        }
    }

    /**
     * Background loader and saver bound to the outer repository. load and save touch only the
     * content resolver, while onLoaded installs the result into the outer items.
     */
    public final class FeedSyncTask extends LoadTask {
        @NonNull
        @Override
        public final Object load() throws IOException {
            Context context = NewsFeedRepository.this.context;
            ArrayList<FeedEntry> list = new ArrayList<>();
            Cursor cursor = context.getContentResolver().query(
                    ArticlesColumns.ARTICLES_URI, newsColumns,
                    "stream_id=?", streamIdArgs, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            FeedEntry item = readItem(context, stream, cursor);
                            if (item != null) {
                                list.add(item);
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    // The cursor is closed even if readItem throws something it does not catch.
                    cursor.close();
                }
            }
            return list;
        }

        @Override
        public final void onLoaded(@Nullable Object data) {
            // load returns an ArrayList of FeedEntry; the null check covers a null result.
            items = (List<FeedEntry>) data;
            if (items == null) {
                items = new ArrayList<>();
            }
            // Checked before the merge, because the pending list is cleared right after.
            boolean delayedNotify = !pendingItems.isEmpty();
            // Entries added before loading are placed after the stored ones. Example: 10 loaded
            // plus 2 pending gives 12 items, with the pending two last.
            items.addAll(pendingItems);
            pendingItems.clear();
            // Marked ready only after items holds the merged list, so deferred tasks see the final
            // contents.
            dispatcher.markReady();
            if (delayedNotify) {
                // Persists the merged list, since pending entries were never saved. It also
                // rewrites the rows just loaded, and any rows readItem rejected are gone after the
                // rewrite.
                notifyChanged();
            }
        }

        @Override
        public final void save(@Nullable Object data) throws IOException {
            List<FeedEntry> feedList = (List<FeedEntry>) data;
            if (feedList == null) {
                return;
            }
            Context context = NewsFeedRepository.this.context;
            ArrayList<ContentValues> articles = new ArrayList<>(feedList.size());
            ArrayList<ContentValues> images = new ArrayList<>();
            for (FeedEntry item : feedList) {
                // Entries whose type matches a case below are not stored and so disappear after a
                // reload. Other entries are stored only if they are a NewsArticle or an
                // ArticleGroup.
                switch (item.type) {
                    // These card types are not stored
                    case "editor_topic_news_card":
                    case "cms_topic_tab_news":
                    case "multi_cricket_matches":
                    case "hot_participant":
                    case "favorite_football_teams":
                    case "topic_multi_image_card":
                    case "tags_list":
                    case "sub_category_card":
                    case "friend":
                    case "city_news":
                    case "follow_tags_news_card":
                    case "favorite_topics":
                    case "topic_sliding_big_image_card":
                    case "sub_category_publishers":
                    case "editor_picks":
                    case "news_recommended_publishers":
                    case "friends":
                    case "topic_sliding_card":
                    case "media_sliding_big_image_card":
                    case "features":
                    case "theme_list_card":
                    case "media_sliding_card":
                    case "topic_news_sug":
                    case "match":
                    case "fresh_category_news":
                    case "media_multi_image_card":
                    case "topic_list_card":
                    case "editor_media_topic_card":
                    case "multi_matches":
                    case "hot_category_card":
                    case "personal_infos":
                    case "category_publishers":
                    case "publisher_new_suggestions":
                    case "trending_news_group":
                    case "publisher_news":
                    case "publisher_tags":
                    case "media_normal_card":
                    case "topic_normal_card":
                    case "trending_group":
                    case "squad_post":
                    case "follow_tags_media_card":
                    case "insta_slide":
                    case "tags_news_list":
                    case "editor_curated_today_card":
                    case "publishers":
                    case "hot_category_news_card":
                    case "media_list_card":
                    case "editor_media_icon_card":
                        break;
                    default:
                        if (item instanceof NewsArticle) {
                            articles.add(toContentValues(stream, (NewsArticle) item, null, images));
                        } else if (item instanceof ArticleGroup) {
                            ArticleGroup group = (ArticleGroup) item;
                            List<NewsArticle> members = group.members;
                            ArrayList<ContentValues> list = new ArrayList<>(members.size() + 1);
                            // The header row carries only what readItem's group branch reads back:
                            // title, ids, type, more_id, request id, logo and reports. The detail
                            // logo is set to "" as for articles.
                            ContentValues values = new ContentValues();
                            values.put("title", group.title);
                            String articleId = group.articleId;
                            values.put("article_id", articleId);
                            values.put("secondary_id", group.secondaryId);
                            values.put("type", group.type);
                            values.put("stream_id", stream.streamId);
                            values.put("more_id", group.moreId);
                            values.put("request_id", group.feedItemMeta.requestId);
                            if (group.logoUrl != null) {
                                values.put("logo_url", group.logoUrl.toString());
                            }
                            values.put("publisher_detail_logo", "");
                            values.put("reports", group.reports);
                            list.add(values);
                            for (NewsArticle a : members) {
                                list.add(toContentValues(stream, a, articleId, images));
                            }
                            articles.addAll(list);
                        }
                        break;
                }
            }
            // All of this stream's rows are deleted before the insert, so the stored table always
            // matches the latest snapshot instead of accumulating rows. Images are handled the
            // same way afterwards.
            context.getContentResolver().delete(ArticlesColumns.ARTICLES_URI,
                    "stream_id=?", streamIdArgs);

            context.getContentResolver().bulkInsert(ArticlesColumns.ARTICLES_URI, articles.toArray(new ContentValues[0]));

            context.getContentResolver().delete(ImagesColumns.IMAGES_URI,
                    "stream_id=?", streamIdArgs);

            context.getContentResolver().bulkInsert(ImagesColumns.IMAGES_URI, images.toArray(new ContentValues[0]));
        }
    }
}
