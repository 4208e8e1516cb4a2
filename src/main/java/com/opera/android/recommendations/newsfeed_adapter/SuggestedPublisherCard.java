/*
 * Builds a suggested-publisher card: a two-item section with a publisher header followed by that
 * publisher's articles, shown as a vertical list for the list card types and as a horizontal
 * carousel for the others. The six static card-type ids drive the branches: buildItems picks the
 * section shape and card source from them, getViewType reports them, and the view factories choose
 * layouts by them. SuggestedPublisherContent holds the article entries, turns each into a
 * NewsCardItem or PublisherImageItem and refreshes through dispatchTo. On show the card logs a
 * follow event and may report the follow button, and onPublishersChanged keeps the publisher's
 * followed flag in step with the followed set.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.ArticleData;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.ViewportItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSdkInitializer;
import unnamed.CardContainerHolder;
import unnamed.CardListAdapterWrapper;
import unnamed.CarouselCardViewHolder;
import unnamed.NewsCard;
import unnamed.Consumer2;
import unnamed.HostLifecycleObserver;
import unnamed.DefaultLayoutProvider;
import unnamed.DimenIds;
import unnamed.FeedEntry;
import unnamed.FeedItem2;
import unnamed.OnStateChangedListener2;
import unnamed.FeedLoader;
import unnamed.ItemViewFactory;
import unnamed.ObservableItemList2;
import unnamed.LayoutIds;
import unnamed.ListUtils;
import unnamed.NewsCarouselViewHolder;
import unnamed.NewsUiElement;
import unnamed.PublisherArticle;
import unnamed.PublisherItemViewHolder;
import unnamed.PublisherSetListener;
import unnamed.RefreshResult;
import unnamed.RequestCodes2;
import unnamed.MultiListener;
import unnamed.Availability;
import unnamed.StyleIds;
import unnamed.ViewUtils;

public final class SuggestedPublisherCard extends NewsfeedItem
        implements PublisherSetListener, unnamed.PinnedGroupItem {
    /**
     * Six card-type ids taken from RequestCodes2.nextRequestCode at class load; each serves as
     * this card's view type and is matched by the if-chains in buildCardJson, buildItems and the
     * view factories, where the first matching test wins.
     */
    public static final int TOPIC_NORMAL_CARD = RequestCodes2.nextRequestCode(null);
    public static final int TOPIC_BIG_CARD = RequestCodes2.nextRequestCode(null);
    public static final int TOPIC_LIST_CARD = RequestCodes2.nextRequestCode(null);
    public static final int MEDIA_NORMAL_CARD = RequestCodes2.nextRequestCode(null);
    public static final int MEDIA_BIG_CARD = RequestCodes2.nextRequestCode(null);
    public static final int MEDIA_LIST_CARD = RequestCodes2.nextRequestCode(null);

    /**
     * Read once when the class loads, from App.appContext, so that context must be set before this
     * class is first used; it spaces the horizontal carousel built in buildItems.
     */
    public static final int HORIZONTAL_SPACE = App.appContext.getResources()
            .getDimensionPixelSize(DimenIds.suggested_publisher_item_with_multi_articles_horizontal_space);

    /**
     * Stored here and also passed to the superclass; onShown hands it to the backend's
     * consumeResult when it is not null.
     */
    @Nullable
    public final PublisherArticle cardListener;
    @NonNull
    public final PublisherInfo publisher;
    @NonNull
    public final NewsFeedBackend feedManager;
    /**
     * Optional listener told the new followed state in onPublishersChanged; when null, nobody is
     * told.
     */
    @Nullable
    public OnStateChangedListener2 followState;
    /**
     * One of the six card-type ids; returned as the view type and used to build the report JSON.
     */
    public final int cardType;

    /**
     * Maps a card-type id to its name and wraps it with cardView: TOPIC_BIG_CARD with
     * "follow_button" gives {"card_type":"topic_big_card","card_view":"follow_button"}. An unknown
     * id, or a JSONException while building, gives null.
     */
    @Nullable
    public static String buildCardJson(int cardType, @NonNull String cardView) {
        String typeStr = null;
        if (cardType == TOPIC_NORMAL_CARD) {
            typeStr = "topic_normal_card";
        } else if (cardType == TOPIC_BIG_CARD) {
            typeStr = "topic_big_card";
        } else if (cardType == TOPIC_LIST_CARD) {
            typeStr = "topic_list_card";
        } else if (cardType == MEDIA_NORMAL_CARD) {
            typeStr = "media_normal_card";
        } else if (cardType == MEDIA_BIG_CARD) {
            typeStr = "media_big_card";
        } else if (cardType == MEDIA_LIST_CARD) {
            typeStr = "media_list_card";
        }
        if (TextUtils.isEmpty(typeStr)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("card_type", typeStr);
            jsonObject.put("card_view", cardView);
        } catch (JSONException ignore) {
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * The card's own list holds the items from buildItems, shown through
     * SuggestedPublisherViewFactory for this cardType, and the entry count goes to the superclass.
     * buildItems is static, so it can run inside the super call before any field is set.
     */
    public SuggestedPublisherCard(@Nullable PublisherArticle cardListener,
                           @NonNull PublisherInfo publisherInfo,
                           @NonNull List<FeedEntry> entries,
                           @NonNull String cardView,
                           int cardType) {
        super(cardListener,
               new CardListAdapterWrapper(
                       new ObservableItemList2(
                               buildItems(publisherInfo, entries, cardView, cardType),
                               new SuggestedPublisherViewFactory(cardType),
                               null
                       ),
                       null
               )
               ,
               ListUtils.size(entries)
        );
        this.publisher = publisherInfo;
        this.cardType = cardType;
        feedManager = FeedItem2.getNewsFeedBackend();
        this.cardListener = cardListener;
    }

    // Builds the publisher header item followed by its article carousel or list
    @NonNull
    private static ArrayList<FeedItem2> buildItems(@NonNull PublisherInfo publisherInfo,
                                   @NonNull List<FeedEntry> entries,
                                   @NonNull String cardView,
                                   int cardType) {
        // Fetched here as well as in the constructor, since this static method runs before the
        // card's own feedManager field is assigned.
        final NewsFeedBackend feedManager = FeedItem2.getNewsFeedBackend();


        // Exactly two items: the publisher header, then the article section.
        ArrayList<FeedItem2> items = new ArrayList<>(2);
        // One content object feeds the section in both layouts; its constructor loads the given
        // entries straight away.
        SuggestedPublisherContent publisherContent = new SuggestedPublisherContent(
                                                                  publisherInfo,
                                                                  feedManager,
                                                                  new MultiListener(5),
                                                                  new FeedLoader(),
                                                                  entries,
                                                                  cardType,
                                                                  cardView
                                                          );

        // Entry count handed to the section item, matching the count the card passes to its own
        // superclass.
        final int numSpaces = ListUtils.size(entries);

        final FeedItem2 carousel;

        // List cards get a vertical NewsfeedItem section. All other types get a horizontal carousel spaced
        // by HORIZONTAL_SPACE.
        if (isListCard(cardType)) {
            carousel = new NewsfeedItem(
                    null,
                    new CardListAdapterWrapper(publisherContent, null),
                    numSpaces
            );
        } else {
            com.opera.android.startpage.common.CarouselSection carouselSection =
                    new com.opera.android.startpage.common.CarouselSection(
                    publisherContent,
                    null,
                    new DefaultLayoutProvider(),
                    false,
                    true,
                    HORIZONTAL_SPACE,
                    null,
                    0,
                    null
            );
            carousel = new NewsCard(
                    feedManager,
                    null,
                    "",
                    carouselSection,
                    numSpaces,
                    null
            );
        }

        // Only list cards give the header a content source; carousel cards pass null. The cast
        // holds because isListCard chose the NewsfeedItem section above.
        HostLifecycleObserver contentSource = isListCard(cardType)
                ? ((SuggestedPublisherContent) ((NewsfeedItem) carousel).adapterItem.delegate).getLifecycleOwner() : null;
        // Topic ids map to the topic source and media ids to the media source; any other id falls
        // back to the topic source.
        PublisherCard.CardSource cardSource;
        if (cardType == TOPIC_NORMAL_CARD
                || cardType == TOPIC_BIG_CARD
                || cardType == TOPIC_LIST_CARD) {
            cardSource = PublisherCard.CardSource.SUG_TOPIC_WITH_ARTICLE;
        } else if (cardType == MEDIA_NORMAL_CARD
                || cardType == MEDIA_BIG_CARD
                || cardType == MEDIA_LIST_CARD) {
            cardSource = PublisherCard.CardSource.SUG_MEDIA_WITH_ARTICLE;
        } else {
            cardSource = PublisherCard.CardSource.SUG_TOPIC_WITH_ARTICLE;
        }
        // The header goes in first and the section second, so the header sits at position 0 above
        // the articles.
        items.add(new PublisherInfoFeed(publisherInfo, feedManager, cardSource, contentSource
        ));
        items.add(carousel);
        return items;
    }

    /**
     * True only for the two list ids; it decides between the vertical section and the carousel,
     * whether the header gets a content source, and whether multi-image articles get their own
     * item.
     */
    public static boolean isListCard(int cardType) {
        return cardType == TOPIC_LIST_CARD || cardType == MEDIA_LIST_CARD;
    }

    /**
     * Reports the card-type id as this item's view type, so the six card kinds are told apart by
     * view type.
     */
    @Override
    public final int getViewType() {
        return cardType;
    }

    /**
     * Marks the card shown, logs a follow event for the publisher, passes any card listener to the
     * backend's consumeResult, and reports the follow button only when follow cards are enabled
     * for the publisher and it is not yet followed.
     */
    @Override
    public final void onShown() {
        shown = true;

        feedManager.feedTracker.trackFollowEvent(publisher, null);

        PublisherArticle listener = this.cardListener;
        if (listener != null) {
            feedManager.consumeResult(listener);
        }

        if (publisher.enableFollowCard && !publisher.feedbackInfo.followed) {
            // For an unknown cardType the JSON argument here is null.
            reportUiElement(NewsUiElement.SUGGESTED_PUBLISHER_CARD,
                    buildCardJson(cardType, "follow_button"));
        }
    }

    /**
     * Followed means the publisher is in the given set, judged by PublisherInfo equality. The
     * optional followState listener is told first, then the flag is stored on the publisher's
     * feedback info; an empty set, for example, marks it not followed.
     */
    @Override
    public final void onPublishersChanged(@NonNull Set<PublisherInfo> publishers) {
        boolean followed = publishers.contains(publisher);
        OnStateChangedListener2 holder = this.followState;
        if (holder != null) {
            holder.onChanged(followed);
        }
        publisher.feedbackInfo.followed = followed;
    }

    /**
     * Feeds one publisher's articles into the card's section, turning each entry into a
     * NewsCardItem or PublisherImageItem by card type, and acts as the lifecycle owner given to
     * the list-card header.
     */
    public static final class SuggestedPublisherContent extends PublisherDetailFeed implements HostLifecycleObserver {
        public final int cardType;
        @NonNull
        public final CarouselViewFactory carouselFactory;

        public SuggestedPublisherContent(@NonNull PublisherInfo publisherInfo,
                                  @NonNull NewsFeedBackend feedManager,
                                  @NonNull Availability sb,
                                  @NonNull FeedLoader cache,
                                  @NonNull List<FeedEntry> entries,
                                  int cardType,
                                  @Nullable String cardView) {
            // Media publishers load their most recent articles and others their top ones; the feed
            // origin comes from the publisher's feedback info.
            super(publisherInfo,
                  publisherInfo.type == PublisherType.MEDIA ? PublisherFeedMode.RECENT : PublisherFeedMode.TOP,
                  feedManager,
                  sb,
                  cache,
                  publisherInfo.feedbackInfo.origin,
                  null,
                  new ContentViewFactory(),
                  3,
                  cardView
             );
            // cardType and the factory are assigned before the given entries are loaded, so
            // createCard sees the final cardType if it runs during loading.
            this.cardType = cardType;
            carouselFactory = new CarouselViewFactory();
            onItemsLoaded(entries);
        }

        @Override
        public final void dispatchTo(@Nullable Consumer2 callback) {
            // Refresh requests go straight to refresh with the given callback.
            refresh(callback);
        }

        @Nullable
        @Override
        public final HostLifecycleObserver getLifecycleOwner() {
            // Returns this object itself; buildItems passes it to the publisher header on list
            // cards.
            return this;
        }

        @Override
        public final void onItemsLoaded(@NonNull List<FeedEntry> items) {
            // Existing items are cleared only for a non-empty list, so an empty result leaves the
            // current articles in place, while loading two entries replaces whatever was there.
            if (!items.isEmpty()) {
                clearItems();
            }
            super.onItemsLoaded(items);
        }

        /**
         * The position stamp uses entries.indexOf, so it is the index of the first equal entry, or
         * -1 when the item is not in entries.
         */
        @Nullable
        @Override
        public final FeedItem2 createCard(@NonNull FeedEntry item) {
            // Stamps the article's position in the section on its stats before wrapping it.
            if (item instanceof NewsArticle) {
                ((NewsArticle) item).statsInfo.position = entries.indexOf(item);
            }
            // Multi-image articles get their own item only on list cards. On other cards they
            // go to the NewsArticle branch if they are NewsArticles. Entries that are neither are
            // dropped by returning null.
            if (item instanceof ArticleData && isListCard(cardType)) {
                return new PublisherImageItem(cardType, backend, (ArticleData) item,
                        availability, null, cardListener
                );
            } else if (item instanceof NewsArticle) {
                return new NewsCardItem(cardType, backend, (NewsArticle) item,
                        availability, null, cardListener
                );
            } else {
                return null;
            }
        }

        @NonNull
        @Override
        public final ItemViewFactory getItemViewFactory() {
            // Returns the carousel factory made in the constructor; the ContentViewFactory given
            // to the superclass is a separate object.
            return carouselFactory;
        }

        public static final class ContentViewFactory implements ItemViewFactory {
            @Nullable
            @Override
            public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Only the two list ids get a holder, a NormalNewsItemViewHolder over the
                // publisher content layout; every other view type yields null.
                if (viewType == SuggestedPublisherCard.TOPIC_LIST_CARD
                        || viewType == SuggestedPublisherCard.MEDIA_LIST_CARD) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    View view;
                    view = inflater.inflate(LayoutIds.opera_news_news_feed_publisher_content_item, parent, false);
                    return new NormalNewsItemViewHolder(view, null, false, false);
                }
                return null;
            }
        }

        public static final class CarouselViewFactory implements ItemViewFactory {
            @Nullable
            @Override
            public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Normal ids get the related-item layout with sizes from
                // AdSdkInitializer.itemWidth(2) and itemHeight(2); big ids get the standard
                // carousel layout with default sizing. List ids and any other view type yield
                // null.
                if (viewType == TOPIC_NORMAL_CARD
                        || viewType == MEDIA_NORMAL_CARD) {
                    View view;
                    view = ViewUtils.inflateWithTheme(parent, LayoutIds.opera_news_news_carousel_related_item, StyleIds.CarouselRelatedCard);
                    return new CarouselCardViewHolder(AdSdkInitializer.itemWidth(2),
                            AdSdkInitializer.itemHeight(2), null, view
                    );
                } else if (viewType == TOPIC_BIG_CARD
                        || viewType == MEDIA_BIG_CARD) {
                    View view;
                    view = ViewUtils.inflateWithTheme(parent, LayoutIds.opera_news_news_carousel_item, StyleIds.CarouselCard);
                    return new CarouselCardViewHolder(view);
                }
                return null;
            }
        }
    }

    /**
     * Builds holders for the card's own two items: the publisher header, and either the NewsCard
     * carousel or the NewsfeedItem vertical container that buildItems creates; the card type is
     * kept for the header holder.
     */
    public static final class SuggestedPublisherViewFactory implements ItemViewFactory {
        public final int cardType;

        public SuggestedPublisherViewFactory(int cardType) {
            super();
            this.cardType = cardType;
        }

        @Nullable
        @Override
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Both suggested-publisher header view types share one layout, and the holder receives
            // cardType.
            if (viewType == PublisherCard.SUGGESTED_PUBLISHER_VIEW_TYPE ||
                    viewType == PublisherCard.SUGGESTED_PUBLISHER_ALT_VIEW_TYPE) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(LayoutIds.sug_publisher_card_publiser_item, parent, false);
                return new PublisherItemViewHolder(cardType, view);
            } else if (viewType == NewsCard.viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(LayoutIds.sug_publisher_card_carousel_items_view, parent, false);
                return new NewsCarouselViewHolder(view, parent);
            } else if (viewType == NewsfeedItem.VIEW_TYPE) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(LayoutIds.category_publishers_vertical_layout, parent, false);
                return new CardContainerHolder(view, parent);
            } else {
                // Any other view type has no holder here and yields null.
                return null;
            }
        }
    }

}
