package unnamed;

import androidx.annotation.NonNull;

/** Keyed entries of a list kept in key order (SortComparators' default kind sorts them). */
public final class SortedEntries {
    private SortedEntries() {
    }

    /** One entry: its key decides its place. */
    public interface Entry {
        @NonNull
        String getKey();
    }
}
