/*
 * Pairs locale state with a list of page entries; the copy constructor shares the source's list
 * rather than copying it.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class ItemSection extends LocaleState {

    @NonNull public final List<PageEntry> items;

    public ItemSection(@NonNull LocaleState config, @NonNull List<PageEntry> items) {
        super(config);
        this.items = items;
    }

    public ItemSection(@NonNull ItemSection section) {
        super(section);
        this.items = section.items;
    }
}
