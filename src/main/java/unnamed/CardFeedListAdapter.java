package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.layout.feed_specific.FeedPageLayout;

/**
 * The page layout of a news category in the feeds pager (StartPageFeedFactory): the category's feed,
 * built the way FeedBuilder builds a page (the builder's holder for the category, wrapped by
 * FeedPageLayout.createFeedAdapter). This one takes every category that no layout before it in the
 * list took; the tab layouts narrow it to their own categories.
 */
public class CardFeedListAdapter extends FeedPageLayout {
    /** Passed on to the category's feed holder (the tab bar's listener; none for the plain card feed). */
    @Nullable
    public final MultiListener availability;

    public CardFeedListAdapter() {
        this(null);
    }

    public CardFeedListAdapter(@Nullable MultiListener availability) {
        this.availability = availability;
    }

    @NonNull
    @Override
    public final FeedSink createHolder(@NonNull KeyedItem item, @NonNull StartPageBuilder builder, @NonNull FeedLayoutContext panel,
            int position) {
        FeedHolder holder = builder.createHolder(new FeedSource(FeedConfig2.from(item)), availability);
        return createFeedAdapter(builder, holder, position, 0, false, false, true, null);
    }

    @Override
    public boolean isFullWidth(@NonNull KeyedItem item) {
        return true;
    }
}
