package unnamed;

/** Bus event: activity resumed (BaseEventRouter subscribes to it by class). */
public final class ActivityResumedEvent {
}
