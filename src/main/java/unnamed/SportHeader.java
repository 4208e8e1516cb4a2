package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;

/**
 * The header above a sport feed's carousel: one SportsItem with the feed's title and sport. The item counts as
 * loaded once the feed has loaded or failed, so its holder stops spinning then.
 */
public final class SportHeader extends ObservableItemList2 {
    @NonNull
    public final SportFeed feed;
    @NonNull
    public final SportsItem item;

    public SportHeader(@NonNull SportFeed feed, @NonNull SportType type, @NonNull String title) {
        this(feed, new SportsItem(title, type));
    }

    private SportHeader(@NonNull SportFeed feed, @NonNull SportsItem item) {
        super(Collections.singletonList(item), null, null);
        this.feed = feed;
        this.item = item;
        updateLoaded(feed.getCurrentState());
        feed.addStateListener(this::updateLoaded);
    }

    private void updateLoaded(@NonNull LoadState state) {
        item.loaded = state != LoadState.LOADING;
        SportsViewHolder holder = item.viewHolder;
        if (holder != null) {
            if (item.loaded) {
                holder.stopRefreshSpinner();
            } else {
                holder.startRefreshSpinner();
            }
        }
    }
}
