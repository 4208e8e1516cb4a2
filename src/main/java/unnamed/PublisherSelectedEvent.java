package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

/** Posted when a publisher list shows its first (selected) publisher: the league list of the football follow page. */
public final class PublisherSelectedEvent {
    @NonNull
    public final PublisherInfo publisher;

    public PublisherSelectedEvent(@NonNull PublisherInfo publisher) {
        this.publisher = publisher;
    }
}
