package unnamed;

/**
 * An element of field 11 of a ProtoMessage.
 */
public final class Field11Entry {
}
