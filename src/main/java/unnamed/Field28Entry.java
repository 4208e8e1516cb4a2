package unnamed;

/**
 * An element of field 28 of a ProtoMessage.
 */
public final class Field28Entry {
}
