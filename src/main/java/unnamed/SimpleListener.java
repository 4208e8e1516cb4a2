package unnamed;

public interface SimpleListener extends ListenerBase {

    /**
     * A callback with no arguments. Implementers get no event data.
     */
    void onEvent();
}
