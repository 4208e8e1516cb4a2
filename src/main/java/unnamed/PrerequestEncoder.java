/*
 * Stateless singleton encoder that writes an ExternalPrivacyContext's prequest value under the
 * field descriptor named "prequest".
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ExternalPrivacyContext;
import com.google.firebase.encoders.FieldDescriptor;
import java.io.IOException;

public final class PrerequestEncoder implements ValueTransformer {

    public static final PrerequestEncoder INSTANCE = new PrerequestEncoder();
    /**
     * Built once and shared by every encode call.
     */
    public static final FieldDescriptor PREREQUEST_KEY = FieldDescriptor.of("prequest");

    @Override
    public final void encode(Object block, Object writer) throws IOException {
        // block must be an ExternalPrivacyContext and writer a ValueWriter.
        ExternalPrivacyContext value = (ExternalPrivacyContext) block;
        ((ValueWriter) writer).writeObject(PREREQUEST_KEY, value.getPrequest());
    }

}
