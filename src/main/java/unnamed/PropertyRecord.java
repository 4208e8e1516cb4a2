package unnamed;

/**
 * A property record of a list field message.
 */
public final class PropertyRecord {
}
