package unnamed;

/**
 * An element of field 16 of a ProtoMessage.
 */
public final class Field16Entry {
}
