package unnamed;

/**
 * An observable whose items come from an upstream observable.
 */
public abstract class UpstreamObservable<T, U> extends AbstractObservableWithUpstream<T, U> {

    public final Observable<T> upstream;

    public UpstreamObservable(Observable<T> upstream) {
        super(upstream);
        this.upstream = upstream;
    }
}
