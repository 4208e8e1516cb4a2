/*
 * Delivers one result to every callback waiting under a key in the shared PendingRequests table.
 * The list is taken and removed while the shared lock is held, then the callbacks run after the
 * lock is released. A second delivery for the same key finds nothing and returns.
 */
package unnamed;

import java.util.ArrayList;

public final class KeyedCallbackDispatcher implements ValueConsumer3<PendingRequests.PendingResult> {
    public final String key;

    public KeyedCallbackDispatcher(String key) {
        this.key = key;
    }

    @Override
    public final void accept(PendingRequests.PendingResult pendingResult) {
        ArrayList<ValueConsumer3<PendingRequests.PendingResult>> callbacks;
        synchronized (PendingRequests.lock) {
            callbacks = PendingRequests.requests.get(this.key);

            // No entry means the key was already served or never registered, so the result is
            // dropped.
            if (callbacks == null) {
                return;
            }

            PendingRequests.requests.remove(this.key);
        }

        // Callbacks run outside the lock, so they may register new requests without deadlocking;
        // they run in the order they were added.
        for (int i = 0; i < callbacks.size(); ++i) {
            callbacks.get(i).accept(pendingResult);
        }
    }
}
