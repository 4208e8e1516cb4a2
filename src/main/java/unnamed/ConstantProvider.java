/*
 * Value provider that returns the same object, given at construction, from every get() call.
 */
package unnamed;

public final class ConstantProvider<T> implements ValueProvider<T> {
    public final T value;

    public ConstantProvider(T value) {
        this.value = value;
    }

    @Override
    public final T get() {
        return this.value;
    }
}
