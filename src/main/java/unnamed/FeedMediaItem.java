package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed entry that shows a group of articles under a header (as ArticleGroup caches a cluster):
 * a publisher section lists the publishers behind its articles (AbstractPublisherSection), under
 * the header's title and second line.
 */
public class FeedMediaItem extends FeedEntry {
    /** The two texts of the group's header; the second may be missing. */
    public static final class Header {
        @NonNull
        public final String primaryText;
        @Nullable
        public final String secondaryText;

        public Header(@NonNull String primaryText, @Nullable String secondaryText) {
            this.primaryText = primaryText;
            this.secondaryText = secondaryText;
        }
    }

    @NonNull
    public final String id;
    @NonNull
    public final String title;
    @Nullable
    public final String moreId;
    @Nullable
    public final String summary;
    @NonNull
    public final ContentRef stream;
    @NonNull
    public final List<NewsArticle> articles;
    @Nullable
    public final Uri logoUrl;
    @Nullable
    public final String description;
    @NonNull
    public final FeedItemMeta meta;
    public final int reports;
    @NonNull
    public final Header header;

    @SuppressWarnings("unchecked")
    public FeedMediaItem(@NonNull String id, @NonNull String title, @Nullable String moreId, @Nullable String secondaryText,
            @NonNull String type, @Nullable String summary, @NonNull ContentRef stream, @NonNull ArrayList articles,
            @Nullable Uri logoUrl, @Nullable String description, @NonNull FeedItemMeta meta, int reports) {
        super(type);
        this.kind = title;
        this.id = id;
        this.title = title;
        this.moreId = moreId;
        this.summary = summary;
        this.stream = stream;
        this.articles = articles;
        this.logoUrl = logoUrl;
        this.description = description;
        this.meta = meta;
        this.reports = reports;
        this.header = new Header(title, secondaryText);
    }

    /** The group's id. */
    @NonNull
    public String getId() {
        return id;
    }
}
