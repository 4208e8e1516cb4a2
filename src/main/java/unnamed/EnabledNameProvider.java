/*
 * A KeyedItem whose isEnabled always returns true.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class EnabledNameProvider extends KeyedItem {

    @Override
    @NonNull
    public final String getKey() {
        throw null;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    @NonNull
    public final String getDisplayName() {
        throw null;
    }
}
