package unnamed;

/**
 * A supplier with no value: every get() throws IllegalStateException.
 */
public final class UnsupportedSupplier implements ValueProvider {
    @Override
    public final Object get() {
        throw new IllegalStateException();
    }
}
