package unnamed;

/**
 * The schema of a message type.
 */
public final class MessageSchemaInfo {
}
