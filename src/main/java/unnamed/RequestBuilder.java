package unnamed;

/** A request as DeliveryTask builds it: one payload. */
public final class RequestBuilder {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public PayloadMessage payload;

        public Builder setPayload(PayloadMessage payload) {
            this.payload = payload;
            return this;
        }
    }
}
