package unnamed;

/**
 * Refreshes what hangs on the settings when no news edition is stored yet (DispatchingRunnable kind 3 asks it with
 * the settings). Nothing makes one yet.
 */
public abstract class SettingsRefresher implements Refreshable {
}
