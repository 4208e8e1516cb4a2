package unnamed;

/**
 * An element of field 21 of a ProtoMessage.
 */
public final class Field21Entry {
}
