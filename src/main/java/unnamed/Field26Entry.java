package unnamed;

/**
 * An element of field 26 of a ProtoMessage.
 */
public final class Field26Entry {
}
