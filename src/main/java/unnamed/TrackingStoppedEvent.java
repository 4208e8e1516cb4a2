package unnamed;

/**
 * Posted when an ad request tracker stops tracking.
 */
public final class TrackingStoppedEvent {
}
