/*
 * Writes a messaging client event extension as one named field. encode reads the extension from a
 * ProtoEncoderDoNotUse source and writes it to the ValueWriter target under the shared descriptor.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import java.io.IOException;

public final class MessagingEventEncoder implements ValueTransformer {
    public static final MessagingEventEncoder INSTANCE = new MessagingEventEncoder();
    /**
     * Built once when the class loads and reused for every write.
     */
    public static final FieldDescriptor descriptor = FieldDescriptor.of("messagingClientEventExtension");

    @Override
    public final void encode(Object source, Object target) throws IOException {
        // Casting requires a ProtoEncoderDoNotUse source and a ValueWriter target.
        ProtoEncoderDoNotUse extension = (ProtoEncoderDoNotUse) source;
        ((ValueWriter) target).writeObject(descriptor, extension.getMessagingClientEventExtension());
    }
}
