package unnamed;

/**
 * A value of a record's field.
 */
public final class LinkRef {
}
