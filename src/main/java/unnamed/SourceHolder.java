/*
 * Holds one ScaleMode that is set in the constructor and never reassigned.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class SourceHolder {

    @NonNull
    public final ScaleMode source;

    public SourceHolder(@NonNull ScaleMode source) {
        this.source = source;
    }
}
