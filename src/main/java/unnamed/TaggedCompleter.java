package unnamed;

/**
 * Settles whatever is still pending when the object is collected, so that waiters are not stuck.
 */
public final class TaggedCompleter<T> {
    public ResultFuture<Void> result = new ResultFuture<>();
    public Object tag;
    public CompleterSource<T> completer;
    public boolean completed;

    @Override
    public final void finalize() {
        // If the completer is still attached and its future is not done, fail the future
        // instead of leaving it pending forever.
        if (completer != null && !completer.future.isDone()) {
            completer.future.setException(new FutureGcException("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + tag));
        }
        // Resolve the result future if it was never completed.
        if (!completed && result != null) {
            // result carries no value. Null only marks it as done.
            result.set(null);
        }
    }
}
