package unnamed;

/**
 * An element of field 13 of a ProtoMessage.
 */
public final class Field13Entry {
}
