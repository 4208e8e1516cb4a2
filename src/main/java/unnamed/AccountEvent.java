package unnamed;

/**
 * Posted on the event bus when the signed-in account changes.
 */
public final class AccountEvent {
}
