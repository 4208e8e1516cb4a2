package unnamed;

/**
 * A supplier with no value: every get() throws IllegalStateException.
 */
public final class UnsupportedSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        throw new IllegalStateException();
    }
}
