/*
 * Immutable holder of a section's numeric id, its title and a raw, possibly null list of entries,
 * all set once in the constructor.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class SectionData {
    @NonNull public final int id;
    @NonNull public final String title;
    @Nullable public final ArrayList entries;

    public SectionData(
            @NonNull int id,
            @NonNull String title,
            @Nullable ArrayList entries) {
        this.id = id;
        this.title = title;
        this.entries = entries;
    }
}
