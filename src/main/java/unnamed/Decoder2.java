/*
 * Declares element-wise reads for a structured value described by a kotlinx.serialization
 * SerialDescriptor. Each read names the descriptor and an element index, and returns that element
 * as a primitive, a string, an inline Decoder, or a value produced by a given KSerializer.
 * decodeElementIndex supplies indices and endStructure closes the structure.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import org.jetbrains.annotations.NotNull;

public interface Decoder2 {
    <T> T decodeSerializedElement(@NotNull SerialDescriptor serialDescriptor, int i, @NotNull KSerializer kSerializer, T t);

    <T> T decodeNullableSerializedElement(@NotNull SerialDescriptor serialDescriptor, int i, @NotNull KSerializer kSerializer, T t);

    /**
     * Gives the serializers module that decoding can look serializers up in.
     */
    @NotNull
    kotlinx.serialization.modules.SerializersModule getSerializersModule();

    void endStructure(@NotNull SerialDescriptor serialDescriptor);

    /**
     * Returns a Decoder for an inline element rather than an already decoded value.
     */
    @NotNull
    Decoder decodeInlineElement(@NotNull SerialDescriptor elementDescriptor, int i);

    long decodeLongElement(@NotNull SerialDescriptor serialDescriptor, int i);

    char decodeCharElement(@NotNull SerialDescriptor elementDescriptor, int i);

    byte decodeByteElement(@NotNull SerialDescriptor elementDescriptor, int i);

    int decodeIntElement(@NotNull SerialDescriptor serialDescriptor, int i);

    @NotNull
    String decodeStringElement(@NotNull SerialDescriptor serialDescriptor, int i);

    int decodeElementIndex(@NotNull SerialDescriptor serialDescriptor);

    float decodeFloatElement(@NotNull SerialDescriptor serialDescriptor, int i);

    double decodeDoubleElement(@NotNull SerialDescriptor elementDescriptor, int i);

    short decodeShortElement(@NotNull SerialDescriptor elementDescriptor, int i);

    boolean decodeBooleanElement(@NotNull SerialDescriptor serialDescriptor, int i);
}
