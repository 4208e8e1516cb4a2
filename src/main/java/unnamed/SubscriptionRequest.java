package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

/** One question whether the reader follows a publisher (a team): the answer goes to the callback. */
public final class SubscriptionRequest {
    @NonNull
    public final PublisherInfo publisher;
    @NonNull
    public final PublisherActions.ResultCallback callback;
    /** Whether a fresh answer was asked for. */
    public final boolean refresh;

    public SubscriptionRequest(@NonNull PublisherInfo publisher, @NonNull PublisherActions.ResultCallback callback,
            boolean refresh) {
        this.publisher = publisher;
        this.callback = callback;
        this.refresh = refresh;
    }

    public void deliver(boolean following) {
        callback.respond(following);
    }
}
