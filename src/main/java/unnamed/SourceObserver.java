package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemSource;

import java.util.List;

/**
 * Watches the item list of a carousel card: once the list runs empty, the card is discarded (its
 * removal listener is told) and the watch ends.
 */
public final class SourceObserver implements ItemSource.Listener {
    @NonNull
    public final CarouselCardBase card;
    @NonNull
    public final FeedSink source;

    public SourceObserver(@NonNull CarouselCardBase card, @NonNull FeedSink source) {
        this.card = card;
        this.source = source;
    }

    @Override
    public final void onItemsInserted(int index, @NonNull List<FeedItem2> inserted) {
        discardIfEmpty();
    }

    @Override
    public final void onItemsRemoved(int index, int removed) {
        discardIfEmpty();
    }

    @Override
    public final void onItemsChanged(int index, @NonNull List<FeedItem2> changed, @Nullable Object payload) {
        discardIfEmpty();
    }

    private void discardIfEmpty() {
        if (source.getCount() == 0) {
            source.removeListener(this);
            card.discard();
        }
    }
}
