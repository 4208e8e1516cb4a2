package unnamed;

import androidx.annotation.Nullable;

/**
 * A pair of values held back for one event: StartPageTabsController.flushPendingEvents posts it
 * as a BufferedEvent, once, while hasPending is set.
 */
public final class PendingEventBuffer {
    public boolean hasPending;
    @Nullable
    public Object firstValue;
    @Nullable
    public Object secondValue;
}
