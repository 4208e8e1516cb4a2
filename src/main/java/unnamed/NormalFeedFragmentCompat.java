package unnamed;

import androidx.annotation.NonNull;

/**
 * The main news feed sub-tab: the only sub-tab that counts as the news feed tab, showing the default feed.
 */
public class NormalFeedFragmentCompat extends SubTabFragment {

    @NonNull
    @Override
    public TabItem getPageEnvironment() {
        return new TabItem(FeedConfig2.DEFAULT);
    }
}
