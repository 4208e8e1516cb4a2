package unnamed;

/** The payload of a request (DeliveryTask). */
public class PayloadMessage {
}
