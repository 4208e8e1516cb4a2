package unnamed;

/**
 * A method record of a list field message.
 */
public final class MethodRecord {
}
