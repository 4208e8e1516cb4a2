package unnamed;

/** A disposable with nothing to dispose, for sources that end at once. */
public final class EmptyDisposable implements Disposable {
    public static final EmptyDisposable INSTANCE = new EmptyDisposable();

    @Override
    public void dispose() {
    }

    /** Subscribes the observer and hands it the error at once. */
    public static void error(Throwable error, Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(error);
    }
}
