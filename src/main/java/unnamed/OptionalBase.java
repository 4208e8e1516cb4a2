package unnamed;

/**
 * An optional value: PresentOptional holds one.
 */
public abstract class OptionalBase<T> {
    public abstract T get();

    public abstract boolean isPresent();
}
