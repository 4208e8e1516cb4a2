/*
 * Builds a runtime instance of the Protobuf annotation with a given tag and the default integer
 * encoding. Its equals accepts any Protobuf with the same tag and DEFAULT encoding, and hashCode
 * depends only on the tag.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;

public final class ProtobufAnnotation implements Protobuf {
    public final int tag;

    public ProtobufAnnotation(int tag) {
        this.tag = tag;
    }

    @Override
    public final int tag() {
        return tag;
    }

    @Override
    public final Protobuf.IntEncoding intEncoding() {
        return Protobuf.IntEncoding.DEFAULT;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any Protobuf implementation is accepted, so this instance equals another instance that
        // has the same tag and DEFAULT encoding.
        if (!(obj instanceof Protobuf)) {
            return false;
        }
        Protobuf protobufAnnotation = (Protobuf) obj;
        if (tag != protobufAnnotation.tag() || !Protobuf.IntEncoding.DEFAULT.equals(protobufAnnotation.intEncoding())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the tag and the encoding's hash with fixed constants, so instances with equal tags
        // hash alike.
        return (0xde0d66 ^ tag) + (Protobuf.IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + "intEncoding=" + Protobuf.IntEncoding.DEFAULT + ")";
    }
}
