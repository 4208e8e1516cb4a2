// Stand-in for Play Core's service-bind exception.
package unnamed;

/** Fails a request to a Play service that could not be bound. */
public final class ServiceBindException extends RuntimeException {
    public ServiceBindException(String message) {
        super(message);
    }
}
