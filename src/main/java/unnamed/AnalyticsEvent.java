package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted on the event bus for analytics: what happened (action) in which part of the app (category).
 */
public final class AnalyticsEvent {
    @NonNull
    public final EventCategory category;
    @NonNull
    public final String action;

    public AnalyticsEvent(@NonNull EventCategory category, @NonNull String action) {
        this.category = category;
        this.action = action;
    }
}
