package unnamed;

/**
 * The result of a call, as a {@link ResultObservable2} hands it on.
 */
public final class CallResult<T> {

    public final int kind;

    public CallResult(int kind) {
        this.kind = kind;
    }
}
