package unnamed;

/**
 * The app colour theme as the stats report records it; UNSET when the user never chose one.
 */
public enum AppTheme {
    UNSET,
    GREEN,
    RED,
    GREY,
    BLUE,
    ORANGE,
    PURPLE,
    TEAL
}
