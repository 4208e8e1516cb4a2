/*
 * Computes the effective request priority and returns it as an Object. It starts from the config's
 * priority. If requests are pending, it raises the priority to the one their level maps to when
 * that is higher. While active requests exist, it also raises the priority to at least DEFAULT.
 */
package unnamed;

public final class RequestPrioritySupplier implements Supplier {
    public final RequestPriorities.Config holder;

    public RequestPrioritySupplier(RequestPriorities.Config holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        RequestPriorities.Config holder = this.holder;
        com.opera.android.http.RequestQueue.Request.Priority priority = holder.priority;
        RequestPriorities.State state = holder.state;
        // With no pending requests the state sets no lower bound.
        boolean empty = state.pendingRequests.isEmpty();
        com.opera.android.http.RequestQueue.Request.Priority defaultPriority =
                com.opera.android.http.RequestQueue.Request.Priority.DEFAULT;
        com.opera.android.http.RequestQueue.Request.Priority statePriority;
        if (empty) {
            statePriority = null;
        } else {
            int baseLevel = RequestPriorities.baseLevel;
            RequestPriorities.Settings settings = state.settings;
            RequestPriorities.LevelSource override = settings.override;
            int level;
            // An override's getLevel takes precedence over the stored settings level.
            if (override == null) {
                level = settings.level;
            } else {
                level = override.getLevel();
            }
            // Maps the pending level onto a request priority.
            if (level < 0) {
                statePriority = com.opera.android.http.RequestQueue.Request.Priority.LOW;
            } else if (level < 1) {
                statePriority = defaultPriority;
            } else if (level < 10) {
                statePriority = com.opera.android.http.RequestQueue.Request.Priority.ABOVE_NORMAL;
            } else if (level < 100) {
                statePriority = com.opera.android.http.RequestQueue.Request.Priority.HIGH;
            } else {
                statePriority = com.opera.android.http.RequestQueue.Request.Priority.URGENT;
            }
        }
        if (statePriority != null) {
            // This only raises the priority: a config priority already at or above statePriority
            // is kept.
            if (!priority.isAtLeast(statePriority)) {
                priority = statePriority;
            }
        }
        // DEFAULT is a lower bound only while activeRequests is non-empty; otherwise the result
        // may stay below DEFAULT.
        if (RequestPriorities.activeRequests.isEmpty()) {
            defaultPriority = null;
        }
        return defaultPriority != null && !priority.isAtLeast(defaultPriority) ? defaultPriority : priority;
    }
}
