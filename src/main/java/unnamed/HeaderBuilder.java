package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the entries of a feed response into the articles of the request's category, each tagged
 * with the request id for feedback. Entries without a title, news_id or news_entry_id are dropped.
 */
public final class HeaderBuilder {
    @NonNull
    public final CachedRequest config;
    @Nullable
    public final ContentRef category;

    public HeaderBuilder(@NonNull CachedRequest config, @Nullable ContentRef category) {
        this.config = config;
        this.category = category;
    }

    /** The item type is the caller's; a "match" entry gives a MatchFeedEntry, every other item built is a NewsArticle. */
    @NonNull
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> parseItems(@NonNull ResponseEntry[] entries, @Nullable String requestId,
            @Nullable String moreId, @Nullable String trackingId) {
        ArrayList<T> items = new ArrayList<>();
        for (ResponseEntry entry : entries) {
            if ("match".equals(entry.type)) {
                MatchFeedEntry match = MatchFeedEntry.parse(entry.json, requestId);
                if (match != null) {
                    items.add((T) match);
                }
                continue;
            }
            NewsArticle article = parseArticle(entry, requestId, moreId, trackingId);
            if (article != null) {
                items.add((T) article);
            }
        }
        return items;
    }

    @Nullable
    public NewsArticle parseArticle(@NonNull ResponseEntry entry, @Nullable String requestId,
            @Nullable String moreId, @Nullable String trackingId) {
        JSONObject obj = entry.json;
        String newsId = obj.optString("news_id");
        String entryId = obj.optString("news_entry_id");
        if (TextUtils.isEmpty(entry.title) || TextUtils.isEmpty(newsId) || TextUtils.isEmpty(entryId)) {
            return null;
        }
        String openType = obj.optString("open_type");
        ArticleOpener.OpenType type = "original".equals(openType) ? ArticleOpener.OpenType.ORIGINAL
                : "transcoded".equals(openType) ? ArticleOpener.OpenType.TRANSCODED : ArticleOpener.OpenType.AUTO;
        String entryCategory = obj.optString("category", null);
        FeedItemMeta meta = new FeedItemMeta(requestId, entryId, moreId, obj.optString("hot_topic_id", null),
                entryCategory, obj.optString("recommend_type", null), obj.optString("infra_feedback", trackingId), null);
        Uri image = entry.imageUrls.length > 0 ? Uri.parse(entry.imageUrls[0]) : null;
        String source = obj.optString("source");
        // The article's publisher (publisher_info, as in an article link), which its card shows and opens.
        PublisherInfo publisher = null;
        JSONObject publisherJson = obj.optJSONObject("publisher_info");
        if (publisherJson != null) {
            try {
                publisher = PublisherInfo.fromJson(publisherJson);
            } catch (JSONException e) {
                // A publisher that does not parse leaves the article without one.
            }
        }
        return new NewsArticle(entry.title, entry.type, obj.optString("summary"), obj.optString("source_name"),
                image, type, null, Uri.parse(obj.optString("original_url")),
                TextUtils.isEmpty(source) ? null : Uri.parse(source), obj.optLong("timestamp"), null, entryCategory,
                obj.optInt("shared_count"), obj.optInt("like_count"), 0, obj.optInt("comment_count"), null, null,
                null, null, null, newsId, publisher, obj.optLong("publish_timestamp"), meta, null, null, category, 0,
                null, null);
    }
}
