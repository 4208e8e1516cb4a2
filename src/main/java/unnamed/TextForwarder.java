package unnamed;

import androidx.annotation.NonNull;

/**
 * Hands a text that came in off the main thread to its host's receiver on the main thread
 * (ActionRunnable10 kind 4).
 */
public final class TextForwarder {
    @NonNull
    public final Listener listener;

    public TextForwarder(@NonNull Listener listener) {
        this.listener = listener;
    }

    /** The host's listener that the forwarder serves. */
    public static final class Listener {
        @NonNull
        public final Host outer;

        public Listener(@NonNull Host outer) {
            this.outer = outer;
        }
    }

    /** The host and the receiver of its texts. */
    public static final class Host {
        @NonNull
        public final Consumer2<String> receiver;

        public Host(@NonNull Consumer2<String> receiver) {
            this.receiver = receiver;
        }
    }
}
