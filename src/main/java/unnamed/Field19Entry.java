package unnamed;

/**
 * An element of field 19 of a ProtoMessage.
 */
public final class Field19Entry {
}
