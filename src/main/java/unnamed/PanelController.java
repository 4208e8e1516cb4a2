package unnamed;

import androidx.annotation.NonNull;

/**
 * What connects the news subscription panel to the start page row that shows it: the panel asks
 * its owner to refresh the row when the subscriptions change.
 */
public class PanelController {
    /** The start page row (a {@link StartPageRecyclerHolder}) that owns the panel. */
    @NonNull
    public final Object owner;

    public PanelController(@NonNull Object owner) {
        this.owner = owner;
    }
}
