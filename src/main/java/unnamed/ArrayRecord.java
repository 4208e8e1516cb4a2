package unnamed;

/**
 * An array record of a list field message.
 */
public final class ArrayRecord {
}
