/*
 * Builds a carousel of publisher cards that grows as the user selects publishers. Selecting a
 * PublisherCard first notifies every listener in listeners. Then, if the section source is an
 * ObservableItemList2, it asks the backend's publisher manager for related publishers, and
 * RelatedPublisherCallback inserts one of them after the selected card. setListening makes this
 * card the owner of the source's PublisherCards, or clears that owner. viewType is the list item
 * type, and only TYPE_FIFTH sends a shown event.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.common.CarouselSection;

import unnamed.CardMetadata;
import unnamed.CarouselCardBase;
import unnamed.FeedItem2;
import unnamed.FeedSink;
import unnamed.ListenerList;
import unnamed.MultiListener;
import unnamed.NewsUiElement;
import unnamed.ObservableItemList2;
import unnamed.RequestCodes2;
import unnamed.SourceObserver;

public final class RelatedPublishersCard extends CarouselCardBase implements PublisherCard.Listener {
    /**
     * Candidate values for viewType, each drawn from RequestCodes2 at class load; the short
     * constructor uses DEFAULT_TYPE.
     */
    public static final int DEFAULT_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_SECOND = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_THIRD = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_FOURTH = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_FIFTH = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_SIXTH = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final NewsFeedBackend publisherService;
    @NonNull
    public final ListenerList<PublisherCard.Listener> listeners = new ListenerList<>();
    /** The bound carousel holders; the card owns its publisher cards while there is one. */
    @NonNull
    public final ListenerList<PublisherItem.Listener> publisherListeners = new ListenerList<>();
    /** The source of the carousel's publishers. */
    @NonNull
    public final FeedSink provider;
    public final int viewType;

    public RelatedPublishersCard(int index, @Nullable CardMetadata metadata,
                                 @NonNull NewsFeedBackend feedBackend,
                                 @Nullable ItemRemovalListener removalListener,
                                 @NonNull CarouselSection source, @NonNull String title) {
        // Uses DEFAULT_TYPE and passes index as the distance argument of the full constructor.
        this(DEFAULT_TYPE, feedBackend, metadata, title, source, index, removalListener);
    }

    public RelatedPublishersCard(int listItemType, @NonNull NewsFeedBackend feedBackend,
                                 @Nullable CardMetadata metadata, @NonNull String title,
                                 @NonNull CarouselSection source, int distance,
                                 @Nullable FeedItem2.ChangeListener itemRemovalListener) {
        super(feedBackend, metadata, title, source, distance, null);
        viewType = listItemType;
        publisherService = feedBackend;
        provider = source.source;
        // Only when a removal listener is given does the card store it and put a SourceObserver on
        // the source; without one, the source is not observed here.
        if (itemRemovalListener != null) {
            this.removalListener = itemRemovalListener;
            source.source.addListener(new SourceObserver(this, source.source));
        }
    }

    /**
     * Sets this card as owner of every PublisherCard in the section source, or clears the owner
     * when listening is false.
     */
    public final void setListening(boolean listening) {
        FeedSink source = section.source;
        for (FeedItem2 item : source.getItems()) {
            if (item instanceof PublisherCard) {
                ((PublisherCard) item).owner = listening ? this:null;
            }
        }
    }

    @Override
    public final int getType() {
        return viewType;
    }

    /**
     * Deselection does nothing here; only selection asks for related publishers.
     */
    @Override
    public final void onPublisherUnselected(PublisherCard card) {
    }

    @Override
    public final void onPublisherSelected(@NonNull PublisherCard card) {
        ListenerList<PublisherCard.Listener> listenerList = listeners;
        ListenerList.ListenerIterator iterator = MultiListener.createInstance(listenerList, listenerList);
        while (iterator.hasNext()) {
            ((PublisherCard.Listener) iterator.next()).onPublisherSelected(card);
        }
        // Related publishers are requested only when the source is an ObservableItemList2 that can
        // take insertions; other sources get the listener calls alone.
        FeedSink source = section.source;
        if (source instanceof ObservableItemList2) {
            ObservableItemList2 adapter = (ObservableItemList2) source;
            PublisherInfo publisher = card.publisher;

            // The selected publisher's current origin goes both into the request and into the
            // callback, which copies it onto the publisher it inserts.
            final FeedbackOrigin feedbackOrigin = publisher.feedbackInfo.origin;
            RelatedPublisherCallback publisherCallback = new RelatedPublisherCallback(this, adapter, card, feedbackOrigin);
            this.publisherService.getPublisherManager(publisher.type)
                    .requestRelatedPublishers(null, publisher, null, publisherCallback, null, feedbackOrigin);
        }
    }

    @Override
    public final void onShown() {
        super.onShown();
        // Only TYPE_FIFTH cards report SEARCH_DETAIL_RELATED_PUBLISHERS_CARD, after the base
        // onShown, through the app-wide backend rather than publisherService.
        if (viewType == TYPE_FIFTH) {
            App.appState().getNewsFeedBackend().sendEvent(NewsUiElement.SEARCH_DETAIL_RELATED_PUBLISHERS_CARD);
        }
    }
}
