/*
 * Wraps a non-null string in a holder whose value cannot be reassigned.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class Token {
    @NonNull
    public final String value;

    public Token(@NonNull String value) {
        this.value = value;
    }
}
