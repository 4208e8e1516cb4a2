/*
 * Viewport item for one news card group. The constructor picks a view type from the card type
 * string (for topic suggestions, also from the first article's publisher type) and turns each
 * PublisherArticle into a TopicTagItem. That item's name and logo come from the source the card
 * type uses, its nested articles get the card's feedback origin, and the counts of all items are
 * summed into totalCount. Articles that are not PublisherArticle, or that lack the data their card
 * type needs, are dropped. onShown marks the item shown and passes the source to the shared
 * FeedItem2 instance, and getCurrentItem reads the item at the mutable position.
 */
package unnamed;

import android.net.Uri;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.ViewportItem;

import java.util.ArrayList;
import java.util.List;

public final class NewsCardGroup extends ViewportItem {

    /**
     * Each card view type takes its own value from RequestCodes2.nextRequestCode when the class
     * loads; getViewTypeImpl maps card type strings to these values.
     */
    public static final int VIEW_TYPE_FRESH_CATEGORY = RequestCodes2.nextRequestCode(null);
    public static final int VIEW_TYPE_TAGS_NEWS_LIST = RequestCodes2.nextRequestCode(null);
    public static final int VIEW_TYPE_TOPIC_SUG = RequestCodes2.nextRequestCode(null);
    public static final int VIEW_TYPE_TOPIC_SUG_MEDIA = RequestCodes2.nextRequestCode(null);
    public static final int VIEW_TYPE_FOLLOW_TAGS_NEWS = RequestCodes2.nextRequestCode(null);
    public static final int VIEW_TYPE_FOLLOW_TAGS_MEDIA = RequestCodes2.nextRequestCode(null);
    public static final int VIEW_TYPE_TRENDING = RequestCodes2.nextRequestCode(null);
    public static final int VIEW_TYPE_EDITOR_TOPIC = RequestCodes2.nextRequestCode(null);
    public static final int VIEW_TYPE_HOT_CATEGORY = RequestCodes2.nextRequestCode(null);
    public static final int VIEW_TYPE_EXTRA = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final String cardType;
    @Nullable
    public final String subtitle;
    @Nullable
    public final Uri logoUri;
    @NonNull
    public final ArrayList<FeedItem2> items;
    /**
     * Index into items for getCurrentItem; it starts at 0 and callers may change it.
     */
    public int position;
    public final int viewType;
    /**
     * Sum of the count of every TopicTagItem built by the constructor.
     */
    public final int totalCount;
    @Nullable
    public final FeedSource source;
    @NonNull
    public final SparseArray<FeedModel> holdersByType = new SparseArray<>();
    @NonNull
    public final FeedLoader pendingState = new FeedLoader();
    @NonNull
    public final PathBuilder2 loadState = new PathBuilder2();

    public NewsCardGroup(
            @Nullable FeedSource source,
            @NonNull String cardType,
            @Nullable String subtitle,
            @Nullable Uri logoUri,
            @NonNull List<NewsArticle> articles,
            @Nullable FeedItem2.ChangeListener listener,
            @Nullable String countKey) {
        super(true);
        this.source = source;
        this.cardType = cardType;
        this.subtitle = subtitle;
        this.logoUri = logoUri;
        this.removalListener = listener;

        PublisherInfo firstPublisher = null;
        // An empty article list leaves the publisher type null, and for topic_news_sug that
        // selects the non-media view type.
        if (!articles.isEmpty()) {
            firstPublisher = (articles.get(0)).publisherInfo;
        }
        PublisherType type = null;
        if (firstPublisher != null) {
            type = firstPublisher.type;
        }

        // Computed before the loop because every TopicTagItem receives it.
        viewType = getViewTypeImpl(cardType, type);

        items = new ArrayList<>(articles.size());
        for (NewsArticle item : articles) {
            TopicTagItem articleInfo;
            if (item instanceof PublisherArticle) {
                PublisherArticle publisherArticle = (PublisherArticle) item;
                // The origin depends only on cardType, so every article of the card gets the same
                // one.
                FeedbackOrigin feedbackOrigin = originOf(cardType);
                // Nested entries that are NewsArticle get the card's origin written into their
                // feedInfo; other entries are left as they are.
                if (!(publisherArticle.articles == null)) {
                    for (Object entry : publisherArticle.articles) {
                        if (entry instanceof NewsArticle) {
                            NewsArticle newsArticle = (NewsArticle) entry;
                            newsArticle.feedInfo.feedbackOrigin = feedbackOrigin;
                        }
                    }
                }

                PublisherInfo publisherCopy = null;
                if (item.publisherInfo != null) {
                    // A copy of the publisher info that carries the card's origin. It stays null
                    // when there is no publisher info, which drops the article for the four tag
                    // card types.
                    publisherCopy = PublisherInfo.copyWithOrigin(item.publisherInfo, feedbackOrigin);
                }

                FeedConfig2 publisherTab;
                // A fresh_category_news article that has a category id looks up its tab by that
                // id; every other article looks it up by its kind.
                if (item.categoryId != null && "fresh_category_news".equals(cardType)) {
                    publisherTab = FeedItem2.getInstance().findPublisherTab(item.categoryId);
                } else {
                    publisherTab = FeedItem2.getInstance().findPublisherTab(item.kind);
                }

                String name = null;
                String logo = null;
                ArticleExtras extraInfo = publisherArticle.extraInfo;
                // only card types whose source data is present produce an item
                boolean matched = false;

                // Example: a trending_news_group article with extraInfo takes its image URI as the
                // logo and extraInfo.name as the name. Without extraInfo, matched stays false and
                // the article is dropped. An unknown card type matches no case, so all of its
                // articles are dropped.
                switch (cardType) {
                    case "trending_news_group":
                    case "editor_topic_news_card":
                        if (extraInfo == null) {
                            break;
                        }

                        Uri uri = item.imageUri;
                        // A null image URI gives a null logo, but the item is still kept.
                        logo = uri != null ? uri.toString() : null;
                        name = extraInfo.name;
                        matched = true;
                        break;
                    case "fresh_category_news":
                    case "hot_category_news_card":
                        if (publisherTab == null) {
                            break;
                        }

                        name = publisherTab.name;
                        logo = publisherTab.logoUrl;
                        matched = true;
                        break;
                    case "follow_tags_news_card":
                    case "follow_tags_media_card":
                    case "topic_news_sug":
                    case "tags_news_list":
                        if (publisherCopy == null) {
                            break;
                        }
                        name = publisherCopy.name;
                        logo = publisherCopy.logoUrl;
                        matched = true;
                        break;
                }

                articleInfo = matched
                        ? new TopicTagItem(viewType, name, logo, cardType, publisherArticle.articles, publisherCopy, publisherTab, extraInfo)
                        : null;
            } else {
                articleInfo = null;
            }

            if (articleInfo != null) {
                items.add(articleInfo);
            }
        }

        position = 0;
        int totalCount = 0;

        // Only TopicTagItem entries add to the total, and the constructor adds no other kind.
        for (FeedItem2 item : items) {
            if (item instanceof TopicTagItem) {
                totalCount += ((TopicTagItem) item).count;
            }
        }

        this.totalCount = totalCount;
        // Only for fresh_category_news with a countKey is the total stored in the shared
        // categoryCounts under that key.
        if ("fresh_category_news".equals(cardType) && countKey != null) {
            FeedItem2.getInstance().categoryCounts.put(countKey, this.totalCount);
        }

    }

    private static int getViewTypeImpl(String card_type, @Nullable PublisherType publisherType) {
        int type;
        // Throws NullPointerException for a null card type before the switch runs.
        card_type.getClass();

        // Strings not listed here give -1; topic_news_sug is split by whether the publisher type
        // is MEDIA.
        switch (card_type) {
            case "follow_tags_media_card":
                type = VIEW_TYPE_FOLLOW_TAGS_MEDIA;
                break;
            case "follow_tags_news_card":
                type = VIEW_TYPE_FOLLOW_TAGS_NEWS;
                break;

            case "trending_news_group":
                type = VIEW_TYPE_TRENDING;
                break;

            case "editor_topic_news_card":
                type = VIEW_TYPE_EDITOR_TOPIC;
                break;
            case "fresh_category_news":
                type = VIEW_TYPE_FRESH_CATEGORY;
                break;
            case "hot_category_news_card":
                type = VIEW_TYPE_HOT_CATEGORY;
                break;
            case "tags_news_list":
                type = VIEW_TYPE_TAGS_NEWS_LIST;
                break;
            case "topic_news_sug":
                if (PublisherType.MEDIA == publisherType) {
                    type = VIEW_TYPE_TOPIC_SUG_MEDIA;
                } else {
                    type = VIEW_TYPE_TOPIC_SUG;
                }
                break;
            default:
                type = -1;
                break;
        }

        return type;
    }

    /**
     * True for the five tag-style types: tags news list, follow tags news, follow tags media,
     * topic suggestion and its media variant. For example, VIEW_TYPE_TRENDING gives false.
     */
    public static boolean isTagsViewType(int viewType) {
        boolean notTagsType = false;
        if (!(VIEW_TYPE_TAGS_NEWS_LIST == viewType || VIEW_TYPE_FOLLOW_TAGS_NEWS == viewType || VIEW_TYPE_TOPIC_SUG == viewType || VIEW_TYPE_FOLLOW_TAGS_MEDIA == viewType)
                && VIEW_TYPE_TOPIC_SUG_MEDIA != viewType) {
            notTagsType = true;
        }
        return !notTagsType;
    }

    @NonNull
    public static FeedbackOrigin originOf(@NonNull String cardType) {
        FeedbackOrigin origin;

        switch (cardType) {
            case "trending_news_group":
                origin = FeedbackOrigin.TRENDING_NEWS_GROUP_CARD;
                break;
            case "follow_tags_media_card":
                origin = FeedbackOrigin.FOLLOW_TAGS_MEDIA_CARD;
                break;
            case "tags_news_list":
                origin = FeedbackOrigin.TAGS_NEWS_LIST_CARD;
                break;

            case "follow_tags_news_card":
                origin = FeedbackOrigin.FOLLOW_TAGS_TOPIC_CARD;
                break;
            case "editor_topic_news_card":
                origin = FeedbackOrigin.EDITOR_TOPIC_NEWS_CARD;
                break;
            case "fresh_category_news":
                origin = FeedbackOrigin.ARTICLE_FRESH_CATEGORY_NEWS_CARD;
                break;
            case "hot_category_news_card":
                origin = FeedbackOrigin.HOT_CATEGORY_NEWS_CARD;
                break;
            case "topic_news_sug":
                origin = FeedbackOrigin.SUGGESTED_TAGS_TOPIC_CARD;
                break;
            default:
                origin = FeedbackOrigin.TOP_PAGE;
        }

        return origin;
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

    @Override
    public final void onShown() {
        shown = true;

        // Without a source, only the shown flag is set.
        if (source != null) {
            FeedItem2.getInstance().consumeSource(source);
        }
    }

    /**
     * Returns null for an empty list or a position outside [0, size). The cast holds because the
     * constructor adds only TopicTagItem items.
     */
    @Nullable
    public final TopicTagItem getCurrentItem() {
        if (!items.isEmpty() && position >= 0 && position < items.size()) {
            return (TopicTagItem) items.get(position);
        }
        return null;
    }
}
