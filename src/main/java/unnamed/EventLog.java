package unnamed;

import org.json.JSONObject;

/**
 * A stored log of typed events: StringJoiner2 reads each stored event back by its "event_type" name. No first-commit
 * line names an event type, so the type list holds none yet.
 */
public final class EventLog {
    private EventLog() {
    }

    /** An event type under the name it is stored with. */
    public enum EventType {
        ;

        public final String typeName;

        EventType(String typeName) {
            this.typeName = typeName;
        }
    }

    /** An event of a type with the JSON it was stored as. */
    public static final class Event {
        public final EventType type;
        public final JSONObject json;

        public Event(EventType type, JSONObject json) {
            this.type = type;
            this.json = json;
        }
    }
}
