package unnamed;

/**
 * The clock that the application component hands out.
 */
public final class AppClock {
}
