package unnamed;

/** One running request: hands its result or error to the two consumers until it is disposed. */
public final class RequestCall<T> implements Disposable {
    public final Consumer2 onSuccess;
    public final Consumer2 onError;
    public volatile boolean disposed;

    public RequestCall(Consumer2 onSuccess, Consumer2 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public void onResult(T value) {
        if (!disposed) {
            onSuccess.accept(value);
        }
    }

    public void onFailure(Throwable error) {
        if (!disposed) {
            onError.accept(error);
        }
    }

    @Override
    public void dispose() {
        disposed = true;
    }
}
