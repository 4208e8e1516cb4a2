package unnamed;

/**
 * An element of field 9 of a ProtoMessage.
 */
public final class Field9Entry {
}
