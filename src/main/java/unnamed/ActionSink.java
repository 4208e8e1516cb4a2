package unnamed;

/** Takes the value of a click (ActionHolder.action, fed by ActionClickListener8 kind 5). */
public interface ActionSink {
    void accept(Object value);
}
