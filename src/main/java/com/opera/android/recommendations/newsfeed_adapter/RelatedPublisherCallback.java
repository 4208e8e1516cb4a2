/*
 * Receives the related publishers requested when a publisher in a RelatedPublishersCard carousel
 * is selected, and inserts at most one new PublisherCard right after the selected anchor card. The
 * new card is owned by the carousel and takes the anchor's contentSource.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import unnamed.FeedItem2;
import unnamed.ObservableItemList2;
import unnamed.PublisherListener;

public final class RelatedPublisherCallback implements PublisherListener {
    public final ObservableItemList2 mAdapter;
    public final RelatedPublishersCard mCard;
    public final PublisherCard mAnchor;
    public final FeedbackOrigin mOrigin;

    public RelatedPublisherCallback(RelatedPublishersCard card, ObservableItemList2 adapter,
                                    PublisherCard anchor, FeedbackOrigin origin) {
        mCard = card;
        mAdapter = adapter;
        mAnchor = anchor;
        mOrigin = origin;
    }

    /**
     * A failure leaves the list unchanged.
     */
    @Override
    public void onFailed() {
    }

    @Override
    public void onLoaded(@NonNull Set<PublisherInfo> publishers) {
        if (publishers.isEmpty()) {
            return;
        }

        // getItems must return an ArrayList, or this cast throws.
        ArrayList<FeedItem2> items = (ArrayList<FeedItem2>) mAdapter.getItems();
        int pendingIndex = items.indexOf(mAnchor);
        // If the anchor is no longer in the list, nothing is inserted.
        if (pendingIndex < 0) {
            return;
        }

        PublisherInfo publisher = null;
        // Picks the first publisher, in the set's iteration order, that no PublisherCard in the
        // list already shows; if all of them are shown, nothing is added.
        for (PublisherInfo info : publishers) {
            publisher = info;
            for (FeedItem2 item : items) {
                if (item instanceof PublisherCard &&
                        ((PublisherCard) item).publisher.equals(publisher)) {
                    publisher = null;
                    break;
                }
            }
            if (publisher != null) {
                break;
            }
        }
        if (publisher == null) {
            return;
        }
        // The anchor's origin, when present, is copied onto the new publisher, which is then
        // marked reported.
        if (mOrigin != null) {
            publisher.feedbackInfo.origin = mOrigin;
            publisher.feedbackInfo.reported = true;
        }

        PublisherCard card = new PublisherCard(
                publisher, null, mCard.publisherService, mAnchor.contentSource);
        card.owner = mCard;
        // Example: an anchor at index 3 gets the new card at index 4.
        mAdapter.insertItems(
                pendingIndex + 1, Collections.singletonList((FeedItem2) card));
    }
}
