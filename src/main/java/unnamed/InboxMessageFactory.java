package unnamed;

/**
 * Builds the messages of the inbox.
 */
public final class InboxMessageFactory {
}
