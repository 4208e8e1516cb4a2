package unnamed;

/**
 * A constant record of a list field message.
 */
public final class ConstantRecord {
}
