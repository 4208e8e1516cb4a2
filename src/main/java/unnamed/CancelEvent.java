package unnamed;

/**
 * Posted to suppress the next operating-activity popup dispatch.
 */
public final class CancelEvent {
}
