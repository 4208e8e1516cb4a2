package unnamed;

import androidx.annotation.Nullable;

/**
 * A result that is waiting to be handed on, with its value (MultiListenerAdapter.invoke gives it to a
 * ResultDispatcher.Receiver). Only the member that the first commit reads is known of it.
 */
public interface PendingResult {
    @Nullable
    Object getValue();
}
