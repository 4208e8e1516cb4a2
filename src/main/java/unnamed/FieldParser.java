/*
 * Parses one protocol-buffer field from a reader into a field set, dispatching on the standard
 * wire type, and leaves storage to subclasses through abstract hooks. B is the mutable builder
 * that the add methods fill, and T is the immutable set that toImmutable produces. Groups recurse
 * through parseField with a fresh builder from newBuilder. The remaining hooks read, merge, size
 * and write these sets on messages.
 */
package unnamed;

import java.io.IOException;

public abstract class FieldParser<T, B> {

    /**
     * Reads the field at the reader's current tag into {@code fields}, dispatching on the wire type
     * held in the low three bits of the tag.
     *
     * @return {@code false} for an end-group tag, {@code true} otherwise.
     */
    public final boolean parseField(Object fields, FieldReader input) throws IOException {
        final int tag = input.tag;
        // The tag packs the field number above the low three wire-type bits: tag 24 gives field 3
        // and wire type 0 (varint).
        final int fieldNumber = tag >>> 3;
        switch (tag & 7) {
            case 0:
                input.requireWireType(0);
                addVarint((B) fields, fieldNumber, input.stream.readVarint64());
                return true;
            case 1:
                input.requireWireType(1);
                addFixed64((B) fields, fieldNumber, input.stream.readFixed64());
                return true;
            case 5:
                input.requireWireType(5);
                addFixed32((B) fields, fieldNumber, input.stream.readFixed32());
                return true;
            case 2:
                // Wire type 2 goes straight to readBytes, with no wire-type check here.
                addLengthDelimited((B) fields, fieldNumber, input.readBytes());
                return true;
            case 3:
                final FieldSet subFields = newBuilder();
                // The matching end tag reuses the field number with wire type 4; for field 5 it is
                // 5 << 3 | 4 = 44.
                final int endGroupTag = fieldNumber << 3 | 4;
                // Reads nested fields until readFieldNumber yields Integer.MAX_VALUE or a nested
                // call meets an end-group tag and returns false; the tag then left in input is
                // checked below.
                while (input.readFieldNumber() != Integer.MAX_VALUE && parseField(subFields, input)) {
                }
                if (endGroupTag != input.tag) {
                    throw new InvalidProtoException("Protocol message end-group tag did not match expected tag.");
                }
                addGroup((B) fields, fieldNumber, (T) toImmutable(subFields));
                return true;
            case 4:
                // An end-group tag stops the enclosing group loop rather than adding anything.
                return false;
            default:
                throw InvalidProtoException.invalidWireType();
        }
    }

    public abstract void addFixed32(B fields, int fieldNumber, int value);

    public abstract void addFixed64(B fields, int fieldNumber, long value);

    public abstract void addGroup(B fields, int fieldNumber, T subFieldValue);

    public abstract void addLengthDelimited(B fields, int fieldNumber, ProtoBytes value);

    public abstract void addVarint(B fields, int fieldNumber, long value);

    public abstract FieldSet getFromMessage(Object message);

    public abstract FieldSet getBuilderFromMessage(Object message);

    public abstract int computeSize(T fields);

    public abstract int computeGroupedSize(T fields);

    public abstract void makeImmutable(Object message);

    public abstract FieldSet merge(Object source, Object other);

    public abstract FieldSet newBuilder();

    public abstract void setBuilderToMessage(Object message, B builder);

    public abstract void setToMessage(Object message, T fields);

    public abstract FieldSet toImmutable(Object builder);

    public abstract void writeGroupedTo(T fields, FieldWriter writer) throws IOException;

    public abstract void writeTo(T fields, FieldWriter writer) throws IOException;
}
