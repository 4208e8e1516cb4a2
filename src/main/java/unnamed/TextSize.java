/*
 * Text size choices, each paired with the fixed string held in value.
 */
package unnamed;

import androidx.annotation.NonNull;

public enum TextSize {
    UNSPECIFIED(""),
    BIG("big"),
    SMALL("small");

    @NonNull
    public final String value;

    TextSize(@NonNull String value) {
        this.value = value;
    }
}
