/*
 * Turns one news JSON object into a NewsArticle, or returns null when required data is missing.
 * Title, news id, news entry id, thumbnail and original URL are required, and other fields fall
 * back to opt defaults. A null endpoint also gives null, because the article link is built from
 * its detail URL.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsItemParser {
    @NonNull
    public String name;
    @NonNull
    public ArrayList items;

    public static NewsArticle parseNewsItem(@NonNull String source, @NonNull JSONObject obj,
                                            @NonNull ContentRef contentRef,
                                            @Nullable FeedEndpoint endpoint, @NonNull LinkConfig.Options linkOptions) {
        try {
            NewsArticle item;
            String title = obj.getString("title");
            // A key that is present but holds JSON null still gives null here. An absent key makes
            // getString throw JSONException, which the catch below also turns into null.
            if (obj.isNull("title")) return null;
            String newsId = obj.getString("news_id");
            if (obj.isNull("news_id")) return null;
            if (endpoint == null) return null;
            Uri uri = ArticleLinks.buildUri(newsId, endpoint.articleDetailUrl, linkOptions);

            String thumbnailStr = obj.getString("thumbnail");
            if (thumbnailStr == JSONObject.NULL) return null;
            Uri thumbnail = Uri.parse(thumbnailStr);
            String originalUrl = obj.getString("original_url");
            if (originalUrl == JSONObject.NULL) return null;
            String adOwner = obj.optString("summary");
            String openType = obj.optString("open_type");
            List<NewsArticle.NewsFeedItemType> TYPES = NewsArticle.ITEM_TYPES;
            // open_type values "original" and "transcoded" map to their own types. Any other value
            // maps to AUTO, including the empty string that optString gives for a missing key.
            ArticleOpener.OpenType openTypeEnum = "original".equals(openType) ? ArticleOpener.OpenType.ORIGINAL :
                "transcoded".equals(openType) ? ArticleOpener.OpenType.TRANSCODED : ArticleOpener.OpenType.AUTO;
            String entryId = obj.getString("news_entry_id");
            if (obj.isNull("news_entry_id")) return null;
            // category goes into both the article and FeedItemMeta. The source argument and the
            // entry id go only into FeedItemMeta, while the JSON "source" key, defaulting to null,
            // is passed through NewsUrlUtils.parseUri.
            item = new NewsArticle(title, obj.optString("type"), adOwner,
                obj.optString("sourceName"), thumbnail, openTypeEnum, uri,
                Uri.parse(originalUrl), NewsUrlUtils.parseUri(obj.optString("source", null)),
                obj.optLong("timestamp"), null, obj.optString("category"),
                obj.optInt("total_shared_count"),
                0, 0, 0, null, null, null, null, null, newsId, null, 0,
                new FeedItemMeta(source, entryId, null, obj.optString("hot_topic_id"),
                    obj.optString("category"), obj.optString("recommend_type"), null, null),
                null, null, contentRef, 0,
                null, null);
            return item;
        } catch (JSONException e) {
            return null;
        }
    }

    public NewsItemParser() {
        throw null;
    }

    public NewsItemParser(int i) {
    }
}
