package unnamed;

import androidx.annotation.NonNull;

/**
 * Something whose use depends on its state (ActionAdapter's isAvailable): usable once ready, or
 * while its readiness is pending.
 */
public class AvailabilitySource {
    @NonNull
    public State state = State.NONE;

    public enum State {
        NONE,
        PENDING,
        READY;

        public boolean isReady() {
            return this == READY;
        }

        public boolean isPending() {
            return this == PENDING;
        }
    }
}
