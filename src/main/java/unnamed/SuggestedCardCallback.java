/*
 * Takes a Boolean result. When it is true and the feed has no header card yet, builds a
 * suggested-publishers carousel card and inserts it at the top of a PublisherDetailFeed. The
 * result is then passed on unchanged to the next consumer.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFeed;
import com.opera.android.recommendations.newsfeed_adapter.RelatedPublishersCard;
import com.opera.android.startpage.common.CarouselSection;

import java.util.Collections;

public final class SuggestedCardCallback implements Consumer2 {
    public final PublisherDetailFeed adapter;
    public final PublisherCard holderFactory;
    public final FollowConfirmDialog dataSource;
    public final Consumer2 next;

    public SuggestedCardCallback(PublisherDetailFeed adapter, PublisherCard holderFactory, FollowConfirmDialog dataSource, Consumer2 next) {
        this.adapter = adapter;
        this.holderFactory = holderFactory;
        this.dataSource = dataSource;
        this.next = next;
    }

    @Override
    public final void accept(Object value) {
        PublisherDetailFeed this_ = this.adapter;
        PublisherCard holderFactory = this.holderFactory;
        ObservableItemList2 itemList = this.dataSource;
        Consumer2 next = this.next;
        Boolean result = (Boolean) value;
        // Checking headerCard keeps a later true result from inserting a second card, since the
        // card is stored before it is inserted.
        if (result.booleanValue() && this_.headerCard == null) {
            // The same item list backs both the carousel and the card.
            CarouselSection carouselSection = new CarouselSection(itemList, null, new DefaultLayoutProvider(), true, 0);
            String publisherId = holderFactory.publisher.id;
            // The card's distance (its identity in the feed) is taken from the publisher's id.
            this_.headerCard = new RelatedPublishersCard(RelatedPublishersCard.TYPE_SIXTH, this_.backend, null, App.appContext.getString(StringIds.suggested), carouselSection, publisherId.hashCode(), itemList);
            this_.insertItems(0, Collections.singletonList(this_.headerCard));
        }
        // Forwarded after any insertion, so the next consumer runs with the card already in place.
        next.accept(result);
    }
}
