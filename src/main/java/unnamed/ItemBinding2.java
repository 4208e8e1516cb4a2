package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The layout of a sub tab page's category feed (SubTabFragment): the card feed of CardFeedListAdapter, with
 * RefreshMessageProvider's refresh message, for the categories its matcher accepts. (ItemBinding, the row of an icon and a title, is another class.)
 */
public final class ItemBinding2 extends RefreshMessageProvider {
    public ItemBinding2(@Nullable MultiListener availability, @NonNull Matcher2 matcher) {
        super(availability, matcher);
    }

    @Override
    public boolean isFullWidth(@NonNull KeyedItem item) {
        return tracker.matches(item);
    }
}
