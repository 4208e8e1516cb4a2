package unnamed;

/**
 * An element of field 2 of a ProtoMessage.
 */
public final class Field2Boolean {
}
