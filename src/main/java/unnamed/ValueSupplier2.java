/*
 * Supplies whatever source.instance holds at each get call, not a value captured earlier.
 */
package unnamed;

public final class ValueSupplier2 implements ValueProvider {
    public final InstanceHolder source;

    public ValueSupplier2(InstanceHolder source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return (source.instance);
    }
}
