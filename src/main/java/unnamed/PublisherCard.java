package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.ViewportItem;

import java.util.List;

/**
 * Feed card for a publisher. It tracks the subscribed state and notifies registered listeners when
 * that state changes.
 */
public class PublisherCard extends ViewportItem {
    public final int type;
    @NonNull
    public final List<ListItem> items;
    @NonNull
    public final PublisherType publisherType;
    @NonNull
    public final FeedbackOrigin feedbackOrigin;
    @NonNull
    public final ListenerList<SubscriptionListener> listeners = new ListenerList<>();
    @Nullable
    public CallbackWrapper callback;
    public boolean subscribed;
    @NonNull
    public final String publisherName;

    public interface SubscriptionListener {
        void onSubscriptionChanged(boolean subscribed);
    }

    public PublisherCard(int type, @NonNull List<ListItem> items, @NonNull PublisherType publisherType, @NonNull String publisherName, @NonNull FeedbackOrigin feedbackOrigin) {
        super(true);
        this.type = type;
        this.items = items;
        this.publisherType = publisherType;
        this.publisherName = publisherName;
        this.feedbackOrigin = feedbackOrigin;
    }

    @Override
    public final int getItemType() {
        return this.type;
    }

    public final void setSubscribed(boolean subscribed) {
        // Listeners are notified only on an actual change. Setting the same value again notifies
        // no one. Each listener receives the new value.
        if (subscribed != this.subscribed) {
            this.subscribed = subscribed;
            ListenerList<SubscriptionListener> listeners = this.listeners;
            ListenerList.ListenerIterator iterator = ListenerListUtils.iterate(listeners, listeners);

            while(iterator.hasNext()) {
                SubscriptionListener listener = (SubscriptionListener)iterator.next();
                listener.onSubscriptionChanged(this.subscribed);
            }

        }
    }
}
