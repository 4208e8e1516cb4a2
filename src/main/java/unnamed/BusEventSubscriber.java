/*
 * Binds one event receiver to a numeric handler id and forwards events to it while the subscriber
 * is still valid. Equality and hashing use the receiver's identity plus the id, so the same
 * receiver under two ids gives two distinct subscribers.
 */
package unnamed;

public final class BusEventSubscriber extends Invalidatable {
    public final int hash;
    public final int handlerId;
    public final Object handler;

    public BusEventSubscriber(int handlerId, EventReceiver eventReceiver) {
        this.handlerId = handlerId;
        this.handler = eventReceiver;
        // Fixed at construction: a receiver with hashCode 1 and id 2 gives (1 + 31) * 31 + 2 =
        // 994.
        this.hash = (eventReceiver.hashCode() + 31) * 31 + handlerId;
    }

    @Override
    public final void dispatchEvent(Object event) {
        if (!this.valid) {
            throw new IllegalStateException(toString() + " has been invalidated and can no longer handle events.");
        }
        try {
            ((EventReceiver) this.handler).receive(this.handlerId, event);
        } catch (Throwable th) {
            // Any failure in the receiver, even an Error, comes back as a RuntimeException naming
            // the event class and this subscriber.
            throw new RuntimeException("Could not dispatch event: " + event.getClass() + " to handler " + this, th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BusEventSubscriber other = (BusEventSubscriber) obj;
        // The receiver is compared by reference, not by its own equals.
        return this.hash == other.hash && this.handlerId == other.handlerId && this.handler == other.handler;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    public interface EventReceiver {
        void receive(int index, Object event);
    }
}
