package unnamed;

/**
 * Posted on the app's event bus when the default-browser prompt should be shown (the pending intent resolved to an
 * activity); the prompt's state is kept in "dbp_dialog_to_show_on_resume".
 */
public final class DefaultBrowserPromptEvent {
}
