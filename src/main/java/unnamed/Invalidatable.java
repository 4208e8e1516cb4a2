package unnamed;

/**
 * A subscriber found for an event type: it hands each event to its owner until it is no longer valid.
 */
public abstract class Invalidatable {
    public volatile boolean valid = true;

    public abstract void dispatchEvent(Object event);
}
