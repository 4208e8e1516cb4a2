package unnamed;

/** Event: a web app was added, launched or removed. */
public final class WebAppEvent {
    public enum Action {
        ADDED,
        LAUNCHED,
        REMOVED
    }

    public final Action action;

    public WebAppEvent(Action action) {
        this.action = action;
    }
}
