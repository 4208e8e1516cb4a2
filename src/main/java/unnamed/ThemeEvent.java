package unnamed;

/**
 * Posted when the user has chosen the app's theme.
 */
public final class ThemeEvent {
}
