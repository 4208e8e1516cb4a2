package unnamed;

/**
 * Posted when the feed state is reset.
 */
public final class ResetEvent {
}
