package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The content of a sliding card of the feed (type "publishers", "insta_slide", "hot_topic", ...):
 * the link of its "more" entry, its header icon and, for a hot topic, the topic and its parent tab.
 */
public final class SlideContent extends FeedEntry {
    /** Where the slide's topic sits among the feed tabs. */
    public static final class Metadata {
        @Nullable
        public final FeedConfig2 parentTab;

        public Metadata(@Nullable FeedConfig2 parentTab) {
            this.parentTab = parentTab;
        }
    }

    @Nullable
    public final String link;
    @Nullable
    public final Uri iconUri;
    @Nullable
    public final String topicId;
    @NonNull
    public final Metadata metadata;

    public SlideContent(@NonNull String type, @Nullable String link, @Nullable Uri iconUri, @Nullable String topicId,
            @Nullable FeedConfig2 parentTab) {
        super(type);
        this.link = link;
        this.iconUri = iconUri;
        this.topicId = topicId;
        this.metadata = new Metadata(parentTab);
    }
}
