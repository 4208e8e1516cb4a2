package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One tag of a topic card (a topic, a publisher or a category) with the articles it arrived with;
 * the card's carousel shows those articles first and loads the tag's feed from its request context.
 */
public final class TopicTagItem extends FeedItem2 {
    public final int viewType;
    @Nullable
    public final String name;
    @Nullable
    public final String logo;
    @NonNull
    public final String cardType;
    /** The articles that came with the tag, or null when the carousel must load them. */
    @Nullable
    public final ArrayList<FeedEntry> cachedEntries;
    public final int count;
    @Nullable
    public final PublisherInfo publisherInfo;
    @Nullable
    public final FeedConfig2 category;
    @Nullable
    public final ArticleExtras topic;
    /** The request the tag's articles came from; later loads for the tag go through it. */
    @Nullable
    public final ContentRef requestContext;

    public TopicTagItem(int viewType, @Nullable String name, @Nullable String logo, @NonNull String cardType,
            @Nullable List<FeedEntry> articles, @Nullable PublisherInfo publisherInfo,
            @Nullable FeedConfig2 category, @Nullable ArticleExtras topic) {
        this.viewType = viewType;
        this.name = name;
        this.logo = logo;
        this.cardType = cardType;
        this.cachedEntries = articles == null ? null : new ArrayList<>(articles);
        this.count = articles == null ? 0 : articles.size();
        this.publisherInfo = publisherInfo;
        this.category = category;
        this.topic = topic;
        ContentRef context = null;
        if (articles != null) {
            for (FeedEntry entry : articles) {
                if (entry instanceof NewsArticle) {
                    context = ((NewsArticle) entry).contentRef;
                    break;
                }
            }
        }
        this.requestContext = context;
    }

    /** The report key of a category tag: the card type and the category, e.g. "hot_category_news_card_sports". */
    @NonNull
    public String categoryKey(@NonNull String categoryId) {
        return cardType + "_" + categoryId;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
