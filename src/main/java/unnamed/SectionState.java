package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.NewsFeedSectionAdapter;

/**
 * The state of a start page feed section that outlives its lists: the card list the feed's binder
 * built last (StartPageFeedBinder.createAdapter() hands each new one in).
 */
public final class SectionState {
    @Nullable
    public NewsFeedSectionAdapter feedAdapter;
}
