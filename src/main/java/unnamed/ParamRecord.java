package unnamed;

/**
 * A param record of a list field message.
 */
public final class ParamRecord {
}
