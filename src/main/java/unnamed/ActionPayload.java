package unnamed;

/** The value that a click on an ActionHolder hands to its action (ActionClickListener8 kind 5). */
public final class ActionPayload {
    public final Object value;

    public ActionPayload(Object value) {
        this.value = value;
    }
}
