package unnamed;

import androidx.annotation.NonNull;

/** Whether a user's new-post notifications are on. */
public enum NotificationState {
    ON, OFF;

    @NonNull
    public static NotificationState of(boolean enabled) {
        return enabled ? ON : OFF;
    }
}
