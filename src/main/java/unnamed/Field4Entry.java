package unnamed;

/**
 * An element of field 4 of a ProtoMessage.
 */
public final class Field4Entry {
}
