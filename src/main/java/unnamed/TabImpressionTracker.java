package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tells the listener, the feed component, which start page tab page is in front: the page left
 * loses its exposure and the page shown gains it.
 */
public final class TabImpressionTracker {
    @Nullable
    public FeedExposureListener listener;
    @Nullable
    public PageImpression current;

    public void setListener(@Nullable FeedExposureListener listener) {
        this.listener = listener;
    }

    public void update(@Nullable FeedViewHolder page) {
        if (current != null ? current.page == page : page == null) {
            return;
        }
        PageImpression old = current;
        current = page != null ? new PageImpression(page) : null;
        FeedExposureListener l = listener;
        if (l == null) {
            return;
        }
        if (old != null) {
            l.onExposureChanged(old, false);
        }
        if (current != null) {
            l.onExposureChanged(current, true);
            l.onExposed(current);
        }
    }

    /** A tab page as an exposed item. */
    public static final class PageImpression implements ExposedItem {
        @NonNull
        public final FeedViewHolder page;

        public PageImpression(@NonNull FeedViewHolder page) {
            this.page = page;
        }
    }
}
