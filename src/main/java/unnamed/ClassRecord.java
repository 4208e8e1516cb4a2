package unnamed;

/**
 * A class record of a list field message.
 */
public final class ClassRecord {
}
