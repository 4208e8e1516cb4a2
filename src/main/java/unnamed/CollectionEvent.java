package unnamed;

/**
 * An event posted by the embedded web video player: its event name (type) and the raw message it came in.
 * Subclasses expose the raw message under the name of what it carries.
 */
public abstract class CollectionEvent {
    public final String type;
    public final String payload;

    public CollectionEvent(String type, String payload) {
        this.type = type;
        this.payload = payload;
    }

    public final String getName() {
        return type;
    }

    public String getPayload() {
        return payload;
    }

    public String getMessage() {
        return payload;
    }

    public String getValue() {
        return payload;
    }

    public String getPath() {
        return payload;
    }

    public String getLabel() {
        return payload;
    }

    public String getQuality() {
        return payload;
    }

    public String getCollectionId() {
        return payload;
    }

    public String getControlsType() {
        return payload;
    }
}
