package unnamed;

/**
 * A string record of a list field message.
 */
public final class StringRecord {
}
