/*
 * Reads the held ValueHolder's value anew on each get, so later changes show.
 */
package unnamed;

public final class ValueSupplier implements ValueProvider {
    public final Object holder;

    public ValueSupplier(Object valueHolder) {
        this.holder = valueHolder;
    }

    @Override
    public Object get() {
        return ((ValueHolder) holder).value;
    }
}
