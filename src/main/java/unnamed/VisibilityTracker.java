package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Which sources of a feed page (by id) are enabled at the moment; a source's state listener (CompositeCallback)
 * keeps the registry in step before telling its own listener.
 */
public final class VisibilityTracker {
    @NonNull
    public final Registry registry = new Registry();
    /** The page's item source (set once the factory has built it) and who hears its load states. */
    @Nullable
    public FeedSink source;
    @NonNull
    public final ListenerList<FeedSink.StateListener> listeners = new ListenerList<>();

    public void attach(@NonNull FeedSink source) {
        this.source = source;
        source.addStateListener(state -> {
            for (FeedSink.StateListener listener : listeners) {
                listener.onStateChanged(state);
            }
        });
    }

    public static final class Registry {
        @NonNull
        private final Set<UUID> enabled = new HashSet<>();

        public synchronized void update(@NonNull UUID source, boolean isEnabled) {
            if (isEnabled) {
                enabled.add(source);
            } else {
                enabled.remove(source);
            }
        }
    }
}
