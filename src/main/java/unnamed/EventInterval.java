package unnamed;

/**
 * How often, in minutes, the operating activities of one event type are refreshed.
 */
public final class EventInterval {

    public final int eventType;

    public final int interval;

    public EventInterval(int eventType, int interval) {
        this.eventType = eventType;
        this.interval = interval;
    }
}
