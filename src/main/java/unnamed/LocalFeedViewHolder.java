package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.layout.feed_specific.StartPageFeedPresenter;

/**
 * The page of the current city's local news ("cur_city_id") made by StartPageFeedFactory: the start page feed of
 * the category, with the action bar.
 */
public final class LocalFeedViewHolder extends StartPageFeedPresenter {
    public LocalFeedViewHolder(@NonNull FeedLayoutContext pageComponents, @Nullable HostLifecycleObserver lifecycleOwner,
            @NonNull ItemStore itemSource, @NonNull StartPageFeedPolicy policy, int spanCount, int topMargin, int bottomMargin,
            @NonNull KeyedItem category) {
        super(pageComponents, lifecycleOwner, itemSource, policy, spanCount, topMargin, bottomMargin, true, category);
    }
}
