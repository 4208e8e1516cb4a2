package unnamed;

/**
 * Stores the notifications of the inbox.
 */
public final class InboxNotificationStorage {
}
