package unnamed;

/**
 * An element of field 12 of a ProtoMessage.
 */
public final class Field12Entry {
}
