/*
 * An encoder that always fails: encode throws EncodingException naming the object's canonical
 * class name, reporting that no encoder was found for it.
 */
package unnamed;

public final class NoEncoderFound implements com.google.firebase.encoders.ObjectEncoder<Object> {
    @Override
    public final void encode(Object object, com.google.firebase.encoders.ObjectEncoderContext valueWriter) {
        throw new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
    }
}
