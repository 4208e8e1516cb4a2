/*
 * Returns the immutable empty set from Collections on each call.
 */
package unnamed;

import java.util.Collections;

public final class EmptySetSupplier implements ValueProvider {
    @Override
    public final Object get() {
        return Collections.emptySet();
    }
}
