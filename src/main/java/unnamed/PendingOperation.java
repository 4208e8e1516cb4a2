package unnamed;

/**
 * An operation that waits to run.
 */
public final class PendingOperation {
}
