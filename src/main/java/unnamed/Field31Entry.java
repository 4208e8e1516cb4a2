package unnamed;

/**
 * An element of field 31 of a ProtoMessage.
 */
public final class Field31Entry {
}
