package unnamed;

/**
 * The app's preference store, created once by App.prefsStore().
 */
public final class PrefsStore {
}
