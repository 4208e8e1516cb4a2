/*
 * NewsArticle subtype for a publisher entry. It passes only its id, url, date, source name,
 * publisher, order, meta and content reference to the base. Every other base argument gets an
 * empty, null or zero value, Uri.EMPTY or OpenType.NONE. It also keeps an optional list of
 * articles and optional extra info.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.ArrayList;

public final class PublisherArticle extends com.opera.android.news.newsfeed.NewsArticle {
    public PublisherArticle(@NonNull String id, @NonNull String url, long date, @Nullable String sourceName, @Nullable PublisherInfo publisher, long order, @Nullable ArrayList list, @NonNull FeedItemMeta meta, @NonNull ContentRef source, @Nullable ArticleExtras extraInfo) {
        super(id, url, "", null, Uri.EMPTY, ArticleOpener.OpenType.NONE, Uri.EMPTY, Uri.EMPTY, null, date, null, sourceName, 0, 0, 0, 0, null, null, null, null, null, "", publisher, order, meta, null, null, source, 0, null, 0, null, null, null);
        this.articles = list;
        this.extraInfo = extraInfo;
    }
    @Nullable
    public final ArrayList articles;
    @Nullable
    public final ArticleExtras extraInfo;
}
