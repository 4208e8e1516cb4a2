package unnamed;

/**
 * An element of field 25 of a ProtoMessage.
 */
public final class Field25Entry {
}
