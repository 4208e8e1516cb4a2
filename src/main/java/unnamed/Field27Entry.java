package unnamed;

/**
 * An element of field 27 of a ProtoMessage.
 */
public final class Field27Entry {
}
