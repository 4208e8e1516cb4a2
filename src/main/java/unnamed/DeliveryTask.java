/*
 * A Runnable that builds a fresh request each time it runs. The request carries the stored payload
 * and goes with the stored callback to the publisher's deliver method. All three references are
 * fixed at construction.
 */
package unnamed;

public final class DeliveryTask implements Runnable {

    public final AdapterHost publisher;
    public final PayloadMessage payload;
    public final ResponseCallback listener;

    public DeliveryTask(AdapterHost publisher, PayloadMessage payload,
                 ResponseCallback listener) {
        this.publisher = publisher;
        this.payload = payload;
        this.listener = listener;
    }


    @Override
    public void run() {
        RequestBuilder.Builder builder = RequestBuilder.newBuilder();
        builder.setPayload(payload);
        publisher.deliver(builder, listener);
    }
}
