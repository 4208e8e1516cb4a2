package unnamed;

/**
 * Relays a media source's events to its listener, written from its first-commit caller (DbRunnable kind 0): the
 * forwarder posts each event with its window index and period to the relay's listener.
 */
public abstract class MediaEventRelay {
    public MediaEventListener listener;

    /** Posts events of one relay; its field keeps the relay it belongs to. */
    public abstract static class Forwarder {
        public MediaEventRelay this$0;
    }
}
