package unnamed;

import androidx.annotation.NonNull;

/**
 * The media sub-tab: shows the built-in "medias" feed.
 */
public class MediaFeedFragmentCompat extends SubTabFragment {
    public static final FeedConfig2 MEDIAS = new FeedConfig2("medias", "", false, true);

    @NonNull
    @Override
    public TabItem getPageEnvironment() {
        return new TabItem(MEDIAS);
    }
}
