package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.NewsFeedSectionAdapter;

/**
 * The header above a start page feed section; it is told the section's current card list each time
 * the feed's binder builds one (StartPageFeedBinder.createAdapter()).
 */
public final class SectionHeader {
    @Nullable
    public NewsFeedSectionAdapter feedAdapter;
}
