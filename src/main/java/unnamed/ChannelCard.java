package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A channel of a publisher page (NewsFeedViewFactory): its type ("news", "matches", "about", "table") and, for a
 * news channel, the tag its articles are asked for under.
 */
public final class ChannelCard extends KeyedItem {
    /** Where a channel's banners stand. */
    public enum Position {
        TOP
    }

    @NonNull
    public final String type;
    @Nullable
    public final String tag;
    public ChannelCard(@NonNull String type, @Nullable String tag) {
        this.type = type;
        this.tag = tag;
    }

    @NonNull
    @Override
    public String getDisplayName() {
        return tag == null ? type : tag;
    }

    @NonNull
    @Override
    public String getKey() {
        return tag == null ? type : type + "_" + tag;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
