package unnamed;

/** Hands a request's failure, as a LoadError, to its listener (a DataLoader.LoaderListener or a RequestBase.Listener). */
public final class ErrorAdapter implements Consumer2 {
    public final Object listener;

    public ErrorAdapter(Object listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        LoadError loadError = error instanceof LoadError ? (LoadError) error : new LoadError(error, LoadErrorType.IO, 0);
        if (listener instanceof DataLoader.LoaderListener) {
            ((DataLoader.LoaderListener) listener).onError(loadError);
        } else {
            ((RequestBase.Listener) listener).onEvent(loadError);
        }
    }
}
