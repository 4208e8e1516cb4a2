package unnamed;

import androidx.annotation.NonNull;

/** Hands the app's active state from the tracker's StateWatcher on to the tracker. */
public final class StateWatcherListener implements AppLifecycle.Listener {
    @NonNull
    private final FeedbackTracker tracker;

    public StateWatcherListener(@NonNull FeedbackTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onChange(@NonNull AppLifecycle.State state) {
        tracker.appStateListener.onChange(state);
    }
}
