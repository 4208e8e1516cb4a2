package unnamed;

/**
 * Told how a session info upload ended: whether it succeeded and, when not, whether to retry soon.
 */
public interface SessionInfoCallback {
    void onResult(boolean success, boolean retrySoon);
}
