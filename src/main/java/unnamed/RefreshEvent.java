package unnamed;

/**
 * Posted when a feed list is refreshed; the operating-activities manager then re-checks its items.
 */
public final class RefreshEvent {
}
