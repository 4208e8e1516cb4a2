package unnamed;

/**
 * An attribute entry of a feed snapshot.
 */
public final class AttributeEntry {
}
