package unnamed;

/**
 * An element of field 14 of a ProtoMessage.
 */
public final class Field14Entry {
}
