/*
 * Immutable holder of a transport event with its numeric id and transport context. It gives
 * value-based equality against any library PersistedEvent, a matching hash and a readable
 * toString.
 */
package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Value class. equals works through the library PersistedEvent getters, so any such event with the
 * same id, transport context and event is equal.
 */
public final class PersistedEvent extends com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent {

    public final long id;

    public final TransportContext transportContext;

    public final EventInternal event;

    /**
     * A null context or event throws NullPointerException at once, so equals, hashCode and
     * toString can use both fields without null checks.
     */
    public PersistedEvent(long id, TransportContext cacheEntry, EventInternal event) {
        this.id = id;
        if (cacheEntry == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = cacheEntry;

        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.event = event;
    }

    @Override
    public EventInternal getEvent() {
        return event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public TransportContext getTransportContext() {
        return transportContext;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent)) {
            return false;
        }

        com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent persistedEvent =
                (com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent) o;
        long setId = persistedEvent.getId();
        TransportContext cache = persistedEvent.getTransportContext();
        EventInternal transform = persistedEvent.getEvent();

        return this.id == setId &&
                this.transportContext.equals(cache) &&
                this.event.equals(transform);
    }

    public int hashCode() {
        long id = this.id;
        // Folds the 64-bit id into 32 bits by xoring its high and low halves, and starts from
        // 1000003 xor that value. It then twice multiplies by 1000003 and xors in the next field's
        // hash. With id 1, the first step gives 1000002. Equal fields give equal hashes, matching
        // equals.
        return ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^
                this.transportContext.hashCode()) *
                1000003) ^
                this.event.hashCode();
    }

    @Override
    public String toString() {
        long id = this.id;
        TransportContext transportContext = this.transportContext;
        EventInternal event = this.event;

        // Produces, for example, "PersistedEvent{id=7, transportContext=..., event=...}", with
        // each field rendered by its own toString.
        StringBuilder sb = new StringBuilder("PersistedEvent{id=");
        sb.append(id);
        sb.append(", transportContext=");
        sb.append(transportContext);
        sb.append(", event=");
        sb.append(event);
        sb.append("}");

        return sb.toString();
    }
}
