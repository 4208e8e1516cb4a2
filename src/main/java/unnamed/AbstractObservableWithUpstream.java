package unnamed;

/**
 * An observable whose items come from an upstream source.
 */
public abstract class AbstractObservableWithUpstream<T, U> extends Observable<U> {

    public final ObservableSource<T> source;

    public AbstractObservableWithUpstream(ObservableSource<T> source) {
        this.source = source;
    }
}
