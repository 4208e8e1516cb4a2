package unnamed;

import kotlinx.coroutines.flow.StateFlow;

import java.util.Collections;

public final class EmptySetSupplier implements StateFlow {
    @Override
    public final Object get() {
        // The shared immutable empty set, so callers cannot add to the result.
        return Collections.emptySet();
    }
}
