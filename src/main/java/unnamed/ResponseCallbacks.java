package unnamed;

/**
 * The response callback types.
 */
public final class ResponseCallbacks {
    /** Takes a response's body, or null when there is none. */
    public interface ResponseSink {
        void deliver(byte[] body);
    }

    /** Listens for a response's body. */
    public interface ResponseListener extends ResponseSink {
    }
}
