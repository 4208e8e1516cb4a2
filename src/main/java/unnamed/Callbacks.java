package unnamed;

/**
 * Holder of the callback types that a callback holder keeps.
 */
public final class Callbacks {
    /** The factory of a callback. */
    public interface Factory {
    }

    /** Told of a failure. */
    public interface FailureListener {
        void onFailure(Exception e);
    }
}
