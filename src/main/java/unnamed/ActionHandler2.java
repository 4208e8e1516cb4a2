package unnamed;

/**
 * The app-wide action handler that App.actionHandler() creates once.
 */
public final class ActionHandler2 {
}
