package unnamed;

/**
 * A field entry of a feed snapshot.
 */
public final class FieldEntry {
}
