package unnamed;

/** A debug row whose click hands its action to the handler; without a handler the click does nothing. */
public class ActionRow {
    public ActionHandler actionHandler;
}
