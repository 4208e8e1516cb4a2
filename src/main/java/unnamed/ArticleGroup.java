package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.List;

/**
 * A feed entry that shows several articles under one header (a cluster card). It is cached as a
 * header row keyed by articleId, followed by its members, whose secondary id is that articleId.
 */
public final class ArticleGroup extends FeedEntry {
    @NonNull
    public final String title;
    @NonNull
    public final String secondaryId;
    @NonNull
    public final String articleId;
    @Nullable
    public final String moreId;
    @Nullable
    public final String summary;
    @NonNull
    public final ContentRef stream;
    @NonNull
    public final List<NewsArticle> members;
    @Nullable
    public final Uri logoUrl;
    @Nullable
    public final PublisherInfo publisher;
    @NonNull
    public final FeedItemMeta feedItemMeta;
    public final int reports;

    public ArticleGroup(@NonNull String title, @NonNull String secondaryId, @NonNull String articleId, @Nullable String moreId,
            @NonNull String type, @Nullable String summary, @NonNull ContentRef stream, @NonNull List<NewsArticle> members,
            @Nullable Uri logoUrl, @Nullable PublisherInfo publisher, @NonNull FeedItemMeta feedItemMeta, int reports) {
        super(type);
        this.kind = title;
        this.title = title;
        this.secondaryId = secondaryId;
        this.articleId = articleId;
        this.moreId = moreId;
        this.summary = summary;
        this.stream = stream;
        this.members = members;
        this.logoUrl = logoUrl;
        this.publisher = publisher;
        this.feedItemMeta = feedItemMeta;
        this.reports = reports;
    }
}
