/*
 * Event tagged "ad_end" whose value is kept in a field and returned by getValue.
 */
package unnamed;

public final class AdEndEvent
        extends CollectionEvent {

    public final String eventValue;

    public AdEndEvent(String value) {
        super("ad_end", value);
        this.eventValue = value;
    }

    @Override
    public final String getValue() {
        return this.eventValue;
    }
}
