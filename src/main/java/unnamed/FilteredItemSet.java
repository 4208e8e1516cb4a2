/*
 * Holds a configuration, the given item list, the effective list (`defaults` when non-null,
 * otherwise the items), and the effective entries that also appear in `selection`.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Filtered set of items.
 */
public final class FilteredItemSet {
    @NonNull
    public final AuthorizedDomainsConfig source;
    /**
     * Always the `items` argument, even when `defaults` replaces it for `elements` and `matched`.
     */
    @NonNull
    public final List<ConfigEntry> items;
    @NonNull
    public final Collection<ConfigEntry> elements;
    /**
     * Keeps the effective list's order and duplicates; for example, effective [a, b, c] with
     * selection {c, a} gives [a, c].
     */
    @NonNull
    public final ArrayList<ConfigEntry> matched;
    @NonNull
    public final int mode;

    public FilteredItemSet(@NonNull AuthorizedDomainsConfig source,
            @NonNull List<ConfigEntry> items,
            @Nullable List<ConfigEntry> defaults,
            @NonNull Collection<ConfigEntry> selection,
            @NonNull int mode) {
        this.source = source;
        this.items = items;
        // a non-null override list replaces the items
        if (defaults != null) {
            items = defaults;
        }
        this.elements = items;
        ArrayList<ConfigEntry> matches = new ArrayList<>();
        for (ConfigEntry i : items) {
            // Membership uses `selection.contains`, so matching follows that collection's equality
            // rules.
            if (selection.contains(i)) {
                matches.add(i);
            }
        }
        this.matched = matches;
        this.mode = mode;
    }
}
