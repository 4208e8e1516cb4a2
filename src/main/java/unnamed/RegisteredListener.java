package unnamed;

import androidx.annotation.NonNull;

/** A listener that a {@link ListenerRegistry} holds: told each status change (ActionRunnable11 kind 7). */
public interface RegisteredListener {
    /** replayed is false for a change told as it happens. */
    void onChanged(@NonNull StatusEvent event, boolean replayed);
}
