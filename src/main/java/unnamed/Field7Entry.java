package unnamed;

/**
 * An element of field 7 of a ProtoMessage.
 */
public final class Field7Entry {
}
