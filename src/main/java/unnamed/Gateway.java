package unnamed;

/**
 * The app's gateway, created once by App.gateway().
 */
public final class Gateway {
}
