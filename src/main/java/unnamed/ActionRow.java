package unnamed;

/** A debug row whose click hands its action to the handler; without a handler the click does nothing. */
public class ActionRow {
    public ActionHandler actionHandler;

    /**
     * Runs the action an action row was clicked for (ClickDispatcher4's default kind). Nested: the package's
     * top-level ActionHandler is ActionHandler.kt's football page kind class.
     */
    public interface ActionHandler {
        void perform(Object value);
    }
}
