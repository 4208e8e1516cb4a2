package unnamed;

import androidx.annotation.NonNull;

/**
 * Sends an event that was held back until it could be sent (DispatchRunnable17 kind 7 hands it
 * over).
 */
public interface EventHandler {
    void dispatch(@NonNull PendingEvent event);
}
