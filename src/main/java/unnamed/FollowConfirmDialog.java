package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The publishers related to one publisher, as cards of the given source: the list a publisher page
 * shows in its "suggested" carousel after the reader follows the publisher.
 */
public final class FollowConfirmDialog extends ObservableItemList2 {
    @NonNull
    public final PublisherInfo publisher;
    @NonNull
    public final PublisherCard.CardSource cardSource;
    @NonNull
    public final FeedbackOrigin origin;
    @NonNull
    public final NewsFeedBackend backend;

    public FollowConfirmDialog(@NonNull PublisherInfo publisher, @NonNull PublisherCard.CardSource cardSource,
            @NonNull FeedbackOrigin origin, @NonNull NewsFeedBackend backend) {
        super(new ArrayList<>(), null, null);
        this.publisher = publisher;
        this.cardSource = cardSource;
        this.origin = origin;
        this.backend = backend;
    }

    /** Told when the reader discards the card that shows these related publishers (its removal listener). */
    @Nullable
    public FeedItem2.ChangeListener dismissCallback;

    public void setDismissCallback(@Nullable FeedItem2.ChangeListener dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /** Loads the publishers related to the card's publisher; the callback hears whether any came. */
    public void loadRelatedPublishers(@NonNull PublisherCard card, @NonNull Consumer2<Boolean> callback) {
        setState(LoadState.LOADING);
        backend.getPublisherManager(publisher.type).requestRelatedPublishers(null, card.publisher, null,
                new PublisherListener() {
                    @Override
                    public void onLoaded(@NonNull Set<PublisherInfo> publishers) {
                        List<FeedItem2> cards = new ArrayList<>();
                        for (PublisherInfo related : publishers) {
                            if (!related.equals(card.publisher)) {
                                cards.add(new PublisherCard(PublisherInfo.copyWithOrigin(related, origin), null, backend, cardSource));
                            }
                        }
                        insertItems(getCount(), cards);
                        setState(LoadState.LOADED);
                        callback.accept(!cards.isEmpty());
                    }

                    @Override
                    public void onFailed() {
                        setState(LoadState.BROKEN);
                        callback.accept(false);
                    }
                }, null, origin);
    }
}
