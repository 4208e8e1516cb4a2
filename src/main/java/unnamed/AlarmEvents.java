package unnamed;

import androidx.annotation.NonNull;

/** Event bus events of the match start alarms. */
public final class AlarmEvents {
    private AlarmEvents() {
    }

    /** A match was followed (its alarm is due) or unfollowed ({@code removed}). */
    public static final class AlarmEvent {
        @NonNull
        public final String id;
        public final boolean removed;

        public AlarmEvent(@NonNull String id, boolean removed) {
            this.id = id;
            this.removed = removed;
        }
    }
}
