package unnamed;

/**
 * The state a screen shows. Subclasses are field-less singletons, compared by identity; a screen
 * with nothing loaded yet is {@link Idle}.
 */
public abstract class UiState {
    public static final class Idle extends UiState {
        public static final Idle INSTANCE = new Idle();
    }
}
