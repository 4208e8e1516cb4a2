package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherFeedSource;

import java.util.ArrayList;
import java.util.Set;

/**
 * The publisher list of the pin pages (introduction and preference): the followed publishers, each
 * card asking the pin list whether it is pinned and telling it when the reader pins or unpins it.
 */
public final class PinIntroItem extends PublisherFeedSource {
    @NonNull
    public final PinStateListener pinListener;
    /** Handed to the pin list's holders for their clicks. */
    @Nullable
    public final Consumer2<Void> clickListener;
    @NonNull
    public final ViewHolderFactory4 viewFactory = new ViewHolderFactory4();

    public PinIntroItem(@NonNull PublisherCard.CardSource cardSource, @NonNull FeedbackOrigin origin,
            @NonNull PinStateListener pinListener, @Nullable Consumer2<Void> clickListener) {
        super(cardSource, origin, App.appState().getNewsFeedBackend(), null, PublisherType.NORMAL);
        this.pinListener = pinListener;
        this.clickListener = clickListener;
    }

    @Override
    @NonNull
    public ArrayList<FeedItem2> createItems(@NonNull Set<PublisherInfo> publishers) {
        ArrayList<FeedItem2> items = super.createItems(publishers);
        for (FeedItem2 item : items) {
            if (item instanceof PublisherCard) {
                ((PublisherCard) item).pinStateListener = pinListener;
            }
        }
        return items;
    }

    @Override
    public void setPublishers(@NonNull Set<PublisherInfo> publishers) {
        super.setPublishers(publishers);
        // An empty list shows the broken state, as the following list does.
        setState(items.size() > 0 ? FeedSink.LoadState.LOADED : FeedSink.LoadState.BROKEN);
    }

    /** The pin list page is gone: stops listening to the publisher list (the same as release). */
    public void destroy() {
        release();
    }

    @Override
    @NonNull
    public ItemViewFactory getViewHolderFactory() {
        return viewFactory;
    }
}
