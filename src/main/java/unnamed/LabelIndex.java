/*
 * Pairs a non-null label with an int index; both fields are final.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class LabelIndex {

    @NonNull
    public final String label;

    public final int index;

    public LabelIndex(@NonNull String label, int index) {
        this.label = label;
        this.index = index;
    }
}
