package unnamed;

/**
 * Posted when the first tracked request is done.
 */
public final class FirstRequestDoneEvent {
}
