package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.SubscriptionState;

/** The list of a subscription page: the publishers of one type, subscribed or recommended. */
public class PublisherListItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final SubscriptionState.Mode mode;
    @NonNull
    public final PublisherType type;

    public PublisherListItem(@NonNull SubscriptionState.Mode mode, @NonNull PublisherType type) {
        this.mode = mode;
        this.type = type;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
