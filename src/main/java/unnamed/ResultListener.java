package unnamed;

public interface ResultListener {
    /**
     * Single-method callback receiving a Result; usable as a lambda target.
     */
    void onResult(final Result result);

    /** Injects a fragment on its first attach (HiltFragment5): it has nothing to inject. */
    default void onResult(ResultTarget fragment) {
    }
}
