package unnamed;

/**
 * Holds the app's state; App.appStateHolder() creates it once.
 */
public final class AppStateHolder {
}
