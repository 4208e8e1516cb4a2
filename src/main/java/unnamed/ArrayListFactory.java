/*
 * Supplies ObjectPool with a new, empty ArrayList on every create call.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ArrayListFactory implements ObjectPool.Factory {
    @Override // unnamed.ObjectPool.Factory
    @NonNull
    public final Object create() {
        return new ArrayList<>();
    }
}
