package unnamed;

/**
 * Told once when a piece of work ends, whether it succeeded (DispatchRunnable8 kind 2 reports a
 * failure when a shared flag was not yet set).
 */
public interface CompletionSink {
    void complete(boolean success);
}
