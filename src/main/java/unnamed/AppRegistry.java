package unnamed;

/**
 * The app's registry, created once by App.appRegistry().
 */
public final class AppRegistry {
}
