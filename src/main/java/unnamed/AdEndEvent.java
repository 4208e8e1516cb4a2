package unnamed;

public final class AdEndEvent
        extends CollectionEvent {

    public final String eventValue;

    public AdEndEvent(String str) {
        // The event name is always "ad_end"; the value is also kept here for getValue.
        super("ad_end", str);
        this.eventValue = str;
    }

    @Override
    public final String getValue() {
        return this.eventValue;
    }
}
