package unnamed;

import androidx.annotation.NonNull;

/**
 * Whether the app is in active use.
 */
public final class AppLifecycle {
    /** The app's state. */
    public static final class State {
        private final boolean active;

        public State(boolean active) {
            this.active = active;
        }

        public final boolean isActive() {
            return active;
        }
    }

    /** Hears of each change of the app's state. */
    public interface Listener {
        void onChange(@NonNull State state);
    }

    private AppLifecycle() {
    }
}
