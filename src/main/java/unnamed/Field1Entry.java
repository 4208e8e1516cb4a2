package unnamed;

/**
 * An element of field 1 of a ProtoMessage.
 */
public final class Field1Entry {
}
