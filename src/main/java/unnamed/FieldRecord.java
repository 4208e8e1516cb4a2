package unnamed;

/**
 * A field record of a list field message.
 */
public final class FieldRecord {
}
