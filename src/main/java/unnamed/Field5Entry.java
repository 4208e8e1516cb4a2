package unnamed;

/**
 * An element of field 5 of a ProtoMessage.
 */
public final class Field5Entry {
}
