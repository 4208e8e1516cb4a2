package unnamed;

/**
 * Value class. equals works through the EventRecordBase getters, so any EventRecordBase with the
 * same id, transport context and event is equal.
 */
public final class PersistedEvent extends EventRecordBase {

    public final long id;

    public final CacheEntry transportContext;

    public final EventData event;

    public PersistedEvent(long id, CacheEntry cacheEntry, EventData event) {
        this.id = id;
        // Nulls are rejected here, so equals, hashCode and toString never need null checks.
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
    public EventData getEvent() {
        return event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public CacheEntry getTransportContext() {
        return transportContext;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventRecordBase)) {
            return false;
        }

        EventRecordBase persistedEvent = (EventRecordBase) o;
        long setId = persistedEvent.getId();
        CacheEntry cache = persistedEvent.getTransportContext();
        EventData transform = persistedEvent.getEvent();

        return this.id == setId &&
                this.transportContext.equals(cache) &&
                this.event.equals(transform);
    }

    public int hashCode() {
        long id = this.id;
        // Folds the 64-bit id into 32 bits. It then mixes in each field in order by XOR and
        // multiplying by 1000003, and this must stay consistent with equals.
        return ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^
                this.transportContext.hashCode()) *
                1000003) ^
                this.event.hashCode();
    }

    @Override
    public String toString() {
        long id = this.id;
        CacheEntry transportContext = this.transportContext;
        EventData event = this.event;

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
