package unnamed;

/** Runs the action an action row was clicked for (ClickDispatcher4's default kind). */
public interface ActionHandler {
    void perform(Object value);
}
