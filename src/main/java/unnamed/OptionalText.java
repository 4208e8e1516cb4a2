/*
 * Immutable holder for a single nullable String.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class OptionalText {
    @Nullable
    public final String text;

    public OptionalText(@Nullable String string) {
        this.text = string;
    }
}
