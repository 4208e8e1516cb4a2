package unnamed;

/** The callback that a request's answer goes to (DeliveryTask). */
public interface ResponseCallback {
}
