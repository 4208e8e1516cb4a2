package unnamed;

/** Hands a clicked action item on to its host's target (ClickActionListener4). */
public abstract class ClickController {
    public Host host;

    /** The controller's host; its target dispatches the items. */
    public abstract static class Host {
        public Object target;
    }
}
