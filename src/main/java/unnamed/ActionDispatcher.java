package unnamed;

/** Takes a clicked action item and carries out its action. */
public interface ActionDispatcher {
    void dispatch(ActionItem item);
}
