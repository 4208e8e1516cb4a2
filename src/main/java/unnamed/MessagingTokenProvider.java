package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * get() always yields null, so callers must accept a null result.
 */
public final class MessagingTokenProvider implements ValueProvider {
    @Override
    public final Object get() {
        // Only reads the static field; nothing is provided.
        com.google.android.datatransport.TransportFactory value = FirebaseMessaging.getTransportFactory();
        return null;
    }
}
