package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.Set;

/** A publisher event that names the publishers it is about and, optionally, the category of its bar. */
public class PublisherBarEvent extends PublisherEvent {
    @NonNull
    public final Set<PublisherInfo> publishers;
    @Nullable
    public final String categoryId;

    public PublisherBarEvent(@NonNull Kind kind, @NonNull RecyclerView recyclerView, @Nullable FeedItem2 item,
            @NonNull Set<PublisherInfo> publishers, @Nullable String categoryId) {
        super(kind, recyclerView, item);
        this.publishers = publishers;
        this.categoryId = categoryId;
    }

    /** The user selected these publishers in the given list. */
    public PublisherBarEvent(@NonNull RecyclerView recyclerView, @Nullable FeedItem2 item,
            @NonNull Set<PublisherInfo> publishers) {
        this(Kind.SELECTED, recyclerView, item, publishers, null);
    }
}
