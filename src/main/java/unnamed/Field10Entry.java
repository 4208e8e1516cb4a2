package unnamed;

/**
 * An element of field 10 of a ProtoMessage.
 */
public final class Field10Entry {
}
