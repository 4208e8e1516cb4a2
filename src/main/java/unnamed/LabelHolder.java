/*
 * Wraps one non-null label string that is fixed at construction.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class LabelHolder {
    @NonNull
    public final String label;

    public LabelHolder(@NonNull String label) {
        this.label = label;
    }
}
