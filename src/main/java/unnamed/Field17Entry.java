package unnamed;

/**
 * An element of field 17 of a ProtoMessage.
 */
public final class Field17Entry {
}
