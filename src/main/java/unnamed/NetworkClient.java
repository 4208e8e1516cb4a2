package unnamed;

import java.io.IOException;

/**
 * The app's OkHttp client side: errors that its interceptors raise.
 */
public final class NetworkClient {
    /**
     * An Error or RuntimeException thrown inside an interceptor, carried as an IOException so that
     * OkHttp fails the call instead of crashing its thread.
     */
    public static final class InterceptorException extends IOException {
        public InterceptorException(Throwable cause) {
            super(cause);
        }
    }

    private NetworkClient() {
    }
}
