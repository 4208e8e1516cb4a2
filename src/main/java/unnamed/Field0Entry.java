package unnamed;

/**
 * An element of field 0 of a ProtoMessage.
 */
public final class Field0Entry {
}
