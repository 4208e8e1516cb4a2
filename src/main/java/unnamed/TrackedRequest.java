package unnamed;

/**
 * A request whose end a {@link PendingRequestTracker} waits for.
 */
public final class TrackedRequest {
}
