/*
 * Dagger factory whose get returns the same instance it was built with, every time.
 */
package unnamed;

import dagger.internal.Factory;

public final class SuppliedValue implements Factory<Object> {

    public final ProvidedInstance value;

    public SuppliedValue(ProvidedInstance value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }
}
