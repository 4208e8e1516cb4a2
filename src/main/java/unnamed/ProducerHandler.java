package unnamed;

/**
 * Produces the current value of an event type for subscribers when its owner registers.
 */
public abstract class ProducerHandler {
    /** The event to deliver, or null for none. */
    public abstract Object produceEvent();
}
