package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A feed page's tab: the category (feed configuration) that the page shows, keyed by the
 * category's key.
 */
public class TabItem extends KeyedItem {
    @NonNull
    public FeedConfig2 config;
    /** The same category, under the name some pages read. */
    @NonNull
    public FeedConfig2 item;
    /** A match details tab's kind, and its own title if it has one (MatchDetailTabsAdapter). */
    public TabType type;
    @Nullable
    public String title;

    public TabItem(@NonNull FeedConfig2 config) {
        this.config = config;
        this.item = config;
    }

    @NonNull
    @Override
    public String getKey() {
        return config.key;
    }

    @NonNull
    @Override
    public String getDisplayName() {
        return config.name;
    }

    /** A hidden category is kept out of the tab bar. */
    @Override
    public boolean isEnabled() {
        return !config.hidden;
    }
}
