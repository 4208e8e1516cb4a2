package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.common.CarouselSection;

import java.util.List;

/**
 * A titled feed card over a horizontal carousel of items (for example related publishers). The
 * card's view type is its {@link #getType()}; discarding it tells the removal listener, or drops it
 * from its list when there is none.
 */
public abstract class CarouselCardBase extends CarouselStartPageItem {
    @Nullable
    public final CardMetadata metadata;
    /** The carousel of the card's items. */
    @NonNull
    public final CarouselSection section;
    /** How far the card stands from the start of its feed. */
    public final int distance;

    public CarouselCardBase(@NonNull NewsFeedBackend backend, @Nullable CardMetadata metadata, @NonNull String title,
            @NonNull CarouselSection section, int distance, @Nullable FeedItem2.ChangeListener removalListener) {
        super(backend, title, null, section, removalListener);
        this.metadata = metadata;
        this.section = section;
        this.distance = distance;
    }

    /** The card kind (getType) is also its view type. */
    @Override
    public int getViewType() {
        return getType();
    }

    @NonNull
    public final List<FeedItem2> getCarouselItems() {
        return section.getItems();
    }

    public void discard() {
        FeedItem2.ChangeListener listener = removalListener;
        if (listener != null) {
            listener.onItemRemoved(this);
        } else {
            remove();
        }
    }

    /** The card lets go of the list that shows it. */
    public final void unbind() {
        owner = null;
        binder = null;
    }

    /** The card has left its feed: removals are no longer reported for it. */
    public void onRemoved() {
        removalListener = null;
    }

    /** The feed that holds the card is destroyed: the card lets go of it. */
    public void onDestroy() {
        unbind();
    }
}
