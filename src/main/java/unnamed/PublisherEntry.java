package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;

/** A feed entry that presents one publisher (a suggested topic or medium) instead of an article. */
public class PublisherEntry extends FeedEntry {
    /** The publisher; null when the server sent one the app cannot read. */
    @Nullable
    public final PublisherInfo publisherInfo;

    public PublisherEntry(@NonNull String type, @Nullable PublisherInfo publisherInfo) {
        super(type);
        this.publisherInfo = publisherInfo;
    }
}
