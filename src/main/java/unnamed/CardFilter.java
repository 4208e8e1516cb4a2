/*
 * Accepts only ItemInfoWrapper and ClipItem entries and rejects every other keyed item type,
 * passing its availability to the base adapter.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class CardFilter extends BaseFeedAdapter {
    public CardFilter(Availability availability) {
        super(availability);
    }

    @Override
    public final boolean accepts(@NonNull KeyedItem keyedItem) {
        return (keyedItem instanceof ItemInfoWrapper) || (keyedItem instanceof ClipItem);
    }
}
