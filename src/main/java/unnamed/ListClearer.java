package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Empties the list it is given.
 */
public final class ListClearer implements ObjectPools.Cleaner {
    @Override
    public final void clear(@NonNull Object target) {
        ((List) target).clear();
    }
}
