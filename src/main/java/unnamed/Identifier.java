/*
 * Immutable wrapper around a single non-null string value.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class Identifier {

    @NonNull
    public final String value;

    public Identifier(@NonNull String value) {
        this.value = value;
    }
}
