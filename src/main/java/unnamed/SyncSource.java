/*
 * Exposes a sync state, a sync call taking a continuation, and a per-request support check.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SyncSource {
    @NotNull
    SyncState getState();

    Object sync(@NotNull SyncRequest request, @NotNull ContinuationImpl continuation);

    boolean isSupported(@NotNull SyncRequest request);
}
