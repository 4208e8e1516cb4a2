package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps the feedback tracker's current user (the news account's request key) up to date, and
 * starts the events timer once a user is known.
 */
public final class CurrentUserObserver implements ValueObserver<CachedRequest> {
    @NonNull
    private final FeedbackTracker tracker;
    @NonNull
    private final AccountManager2 source;

    public CurrentUserObserver(@NonNull FeedbackTracker tracker, @NonNull AccountManager2 source) {
        this.tracker = tracker;
        this.source = source;
    }

    @Override
    public void onValue(@Nullable CachedRequest value) {
        tracker.currentUser = value;
        if (value != null && tracker.initialized) {
            tracker.eventsTimer.schedule(false);
        }
    }

    @Override
    public void onReset() {
        tracker.currentUser = null;
        source.addObserver(this);
    }
}
