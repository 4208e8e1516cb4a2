package unnamed;

/**
 * An element of field 18 of a ProtoMessage.
 */
public final class Field18Entry {
}
