package unnamed;

/**
 * The application that a {@link UiContext} shows its UI in.
 */
public final class UiApplication {
}
