package unnamed;

/**
 * What is known of a message type.
 */
public final class MessageInfo {
}
