package unnamed;

import com.opera.android.ads.Skippable;

/**
 * Accepts list items whose ad flags do not contain the whole mask for flag 2.
 */
public final class AdFlagPredicate implements Skippable.AdFilter {
    @Override
    public boolean test(FeedItem2 i) {
        Object item = i;
        if (item instanceof ListItem2) {
            // Rejects an item only when every bit of the mask is set; items other than ListItem
            // are always rejected.
            return !((ListItem2<?>) item).hasFlag(2);
        }
        return false;
    }
}
