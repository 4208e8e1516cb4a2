package unnamed;

/** Takes a built request and the callback of its answer (DeliveryTask). */
public interface AdapterHost {
    void deliver(RequestBuilder.Builder builder, ResponseCallback callback);
}
