package unnamed;

/**
 * Tells its listeners of a completion.
 */
public final class CompletionNotifier {
    /** Told when the work completes. */
    public interface Listener {
        void onComplete();
    }
}
