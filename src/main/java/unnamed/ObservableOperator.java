package unnamed;

/**
 * An operator over an upstream source.
 */
public abstract class ObservableOperator<T, U> extends AbstractObservableWithUpstream<T, U> {

    public ObservableOperator(ObservableSource<T> source) {
        super(source);
    }
}
