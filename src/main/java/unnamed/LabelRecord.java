package unnamed;

/**
 * A label record of a list field message.
 */
public final class LabelRecord {
}
