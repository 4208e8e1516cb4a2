package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;

import java.util.HashMap;

/**
 * The feed items the tracker knows the request of, by id: articles, clusters, cards, clips and
 * posts. An entry is marked reported once its item was shown; reported entries are saved.
 */
public final class SyncQueue {
    /** The news type and request id of an item. */
    public static class Entry {
        @Nullable
        public final String type;
        @Nullable
        public final String requestId;
        @Nullable
        public final ArticleMeta meta;
        public boolean reported;

        public Entry(@Nullable String type, @Nullable String requestId, @Nullable ArticleMeta meta) {
            this.type = type;
            this.requestId = requestId;
            this.meta = meta;
        }
    }

    /** The entry of a card, which also has the card's id. */
    public static final class CardEntry extends Entry {
        @Nullable
        public final String cardId;

        public CardEntry(@Nullable String type, @Nullable String requestId, @Nullable String cardId) {
            super(type, requestId, null);
            this.cardId = cardId;
        }
    }

    @NonNull
    public final HashMap<String, Entry> articles = new HashMap<>();
    @NonNull
    public final HashMap<String, Entry> clusters = new HashMap<>();
    @NonNull
    public final HashMap<String, Entry> cards = new HashMap<>();
    @NonNull
    public final HashMap<String, Entry> clipEntries = new HashMap<>();
    @NonNull
    public final HashMap<String, Entry> postEntries = new HashMap<>();

    /** Adds an article or a cluster unless it is known; the first request seen for an id is kept. */
    public final void add(@NonNull Object item) {
        if (item instanceof NewsArticle) {
            NewsArticle article = (NewsArticle) item;
            String id = article.feedItemMeta.articleId;
            if (!articles.containsKey(id)) {
                articles.put(id, new Entry(article.type, article.feedItemMeta.requestId, null));
            }
        } else if (item instanceof ArticleCluster) {
            ArticleCluster cluster = (ArticleCluster) item;
            if (!clusters.containsKey(cluster.id)) {
                clusters.put(cluster.id, new Entry(null, cluster.requestId, null));
            }
        }
    }

    /** Marks the entry of a shown article or cluster as reported. */
    public final void markShown(@NonNull Object item) {
        Entry entry = null;
        if (item instanceof NewsArticle) {
            entry = articles.get(((NewsArticle) item).feedItemMeta.articleId);
        } else if (item instanceof ArticleCluster) {
            entry = clusters.get(((ArticleCluster) item).id);
        }
        if (entry != null) {
            entry.reported = true;
        }
    }

    /** Sets the reported flag of the article, clip or post entry with this id, if cached. */
    public final void setState(@NonNull String newsEntryId, boolean reported) {
        Entry entry = articles.get(newsEntryId);
        if (entry == null) {
            entry = clipEntries.get(newsEntryId);
        }
        if (entry == null) {
            entry = postEntries.get(newsEntryId);
        }
        if (entry != null) {
            entry.reported = reported;
        }
    }

    /**
     * The feed request body: {"articles": {id: {"type", "request_id"}}} of the known articles (only
     * the shown ones unless includeUnreported), the request ids only with withRequestIds. The cache
     * is shared by every category, so the category selects nothing.
     */
    @NonNull
    public final String buildRequestBody(@NonNull ContentRef category, boolean includeUnreported, boolean withRequestIds) {
        org.json.JSONObject list = new org.json.JSONObject();
        try {
            for (java.util.Map.Entry<String, Entry> e : articles.entrySet()) {
                Entry value = e.getValue();
                if (!includeUnreported && !value.reported) {
                    continue;
                }
                org.json.JSONObject item = new org.json.JSONObject().put("type", value.type);
                if (withRequestIds) {
                    item.put("request_id", value.requestId);
                }
                list.put(e.getKey(), item);
            }
            return new org.json.JSONObject().put("articles", list).toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /** Drops the article's entry; with keepReported, a reported entry stays to be saved. */
    public final void remove(@NonNull String newsEntryId, boolean keepReported) {
        Entry entry = articles.get(newsEntryId);
        if (entry != null && !(keepReported && entry.reported)) {
            articles.remove(newsEntryId);
        }
    }
}
