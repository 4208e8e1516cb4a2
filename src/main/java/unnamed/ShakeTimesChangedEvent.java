package unnamed;

/**
 * Posted when the number of shakes the reader has left changed.
 */
public final class ShakeTimesChangedEvent {
}
