package unnamed;

/**
 * Thrown by TurnWaiter.await when its turn does not come within the wait limit.
 */
public final class TurnTimeoutException extends RuntimeException {
    public TurnTimeoutException() {
        super("Timed out waiting for turn");
    }
}
