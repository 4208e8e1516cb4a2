/*
 * Collection event named timeupdate that carries one string and returns it from getValue.
 */
package unnamed;

public final class TimeUpdateEvent extends CollectionEvent {
    public final String value;

    public TimeUpdateEvent(String value) {
        super("timeupdate", value);
        this.value = value;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
