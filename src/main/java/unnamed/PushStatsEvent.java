package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted on the event bus for the push statistics: a push was received, shown or reloaded, with
 * its importance and whether it could be shown at once.
 */
public final class PushStatsEvent {
    public enum Action {
        RECEIVE, SHOW, RELOAD
    }

    @NonNull
    public final Action action;
    @NonNull
    public final NotificationImportance.Level priority;
    public final boolean canShow;

    public PushStatsEvent(@NonNull Action action, @NonNull NotificationImportance.Level priority, boolean canShow) {
        this.action = action;
        this.priority = priority;
        this.canShow = canShow;
    }
}
