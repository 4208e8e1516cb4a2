package unnamed;

/**
 * An element of field 24 of a ProtoMessage.
 */
public final class Field24Entry {
}
