package unnamed;

/**
 * Posted on the event bus when the speed dials change.
 */
public final class SpeedDialEvent {
}
