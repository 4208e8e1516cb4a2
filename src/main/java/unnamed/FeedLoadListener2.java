/*
 * Listens once to a card's data source: whichever of onResult or onDetach fires, it unregisters
 * itself. When the source is still the owner's current card, it updates the owner's
 * impressionPending flag and, on a result, prefetches images for up to two following items.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.List;

public final class FeedLoadListener2 implements ArticleCardModel.Listener<Object> {
    public final NewsFeedCardController owner;
    public final ArticleCardModel<?> dataSource;

    public FeedLoadListener2(final NewsFeedCardController owner, final ArticleCardModel<?> dataSource) {
        this.owner = owner;
        this.dataSource = dataSource;
    }

    @Override
    public final void onDetach() {
        // The pending flag is cleared only while the owner still shows this source; a stale source
        // leaves it alone.
        if (this.owner.getCard() == this.dataSource) {
            this.owner.impressionPending = false;
        }
        this.dataSource.removeListener(FeedLoadListener2.this);
    }

    @Override
    public final void onResult(@NonNull final FeedResult<Object> result) {
        if (this.owner.getCard() == this.dataSource) {
            final NewsFeedCardController owner = this.owner;
            boolean hasItems = false;
            // A result counts as having items when the main list or a non-null extra list is
            // non-empty.
            if (!result.items.isEmpty() || (result.extraItems != null && !result.extraItems.isEmpty())) {
                hasItems = true;
            }
            owner.impressionPending = hasItems;

            final NewsFeedCardController controller = this.owner;
            final FeedItem2 item = this.dataSource.getItem();
            final FeedItemAdapter adapter = controller.adapter;
            if (adapter != null) {
                final List<FeedItem2> followingItems = adapter.getFollowingItems(item);
                if (followingItems != null) {
                    // At most the first two following items are checked; with five following items
                    // only indices 0 and 1 are looked at.
                    for (int count = Math.min(followingItems.size(), 2), i = 0; i < count; ++i) {
                        if (controller.isAcceptable(followingItems.get(i))) {
                            final String imageUrl = ((ArticleCardModel<?>)followingItems.get(i)).getImageUrl(AdSdkInitializer.itemWidth(2), AdSdkInitializer.itemHeight(2));
                            if (imageUrl != null) {
                                // Prefetching uses the same width and height that were used to
                                // request the image URL.
                                ImageLoader3.prefetch(App.appContext, imageUrl, AdSdkInitializer.itemWidth(2), AdSdkInitializer.itemHeight(2), 512, 0, ImageLoader3.DEFAULT_OPTIONS);
                            }
                        }
                    }
                }
            }
        }
        this.dataSource.removeListener(this);
    }
}
