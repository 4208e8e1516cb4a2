package unnamed;

import java.io.IOException;

public final class MessagingEventEncoder implements ValueTransformer {
    public static final MessagingEventEncoder INSTANCE = new MessagingEventEncoder();
    /**
     * Field name under which the extension's event is written.
     */
    public static final EncodedField descriptor = EncodedField.named("messagingClientEventExtension");

    @Override
    public final void encode(Object source, Object target) throws IOException {
        // Casting requires a MessagingExtension source and a ValueWriter target.
        MessagingExtension extension = (MessagingExtension) source;
        ((ValueWriter) target).writeObject(descriptor, extension.getEvent());
    }
}
