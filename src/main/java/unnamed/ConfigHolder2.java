/*
 * Immutable wrapper around a single non-null KeyedItem, set once at construction.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ConfigHolder2 {

    @NonNull
    public final KeyedItem config;

    public ConfigHolder2(@NonNull KeyedItem snackbarConfig) {
        this.config = snackbarConfig;
    }
}
