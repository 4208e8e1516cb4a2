package unnamed;

public final class ContinuationResumer<T> implements Consumer2 {
    public final SuspendContinuation continuation;

    public ContinuationResumer(SuspendContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void accept(Object value) {
        // The value must be a Boolean; any other type throws ClassCastException.
        this.continuation.resumeWith((Boolean) value);
    }
}
