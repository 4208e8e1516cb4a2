package unnamed;

import java.io.IOException;

public final class PrerequestEncoder implements ValueTransformer {

    public static final PrerequestEncoder INSTANCE = new PrerequestEncoder();
    /**
     * The key is the literal "prequest"; changing it changes the encoded output.
     */
    public static final FieldKey PREREQUEST_KEY = FieldKey.of("prequest");

    @Override
    public final void encode(Object block, Object writer) throws IOException {
        // block must be an EncodedRequest and writer a ValueWriter.
        EncodedRequest value = (EncodedRequest) block;
        ((ValueWriter) writer).writeObject(PREREQUEST_KEY, value.getPrerequest());
    }

}
