package unnamed;

/**
 * A package record of a list field message.
 */
public final class PackageRecord {
}
