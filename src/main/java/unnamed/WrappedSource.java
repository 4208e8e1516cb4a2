package unnamed;

/**
 * An adapter backed by another adapter, which subclasses return from getWrapped.
 */
public abstract class WrappedSource<T>
extends ValueAdapter<T> {
    public abstract ValueAdapter<T> getWrapped();
}
