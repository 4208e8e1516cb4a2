package unnamed;

/**
 * Posted on the event bus to close the hint on screen.
 */
public final class HintDismissEvent {
}
