package unnamed;

import androidx.annotation.NonNull;

/** Posted when a part of a feed item was clicked; target names the part (such as "publisher"). */
public final class FeedClickEvent {
    @NonNull
    public final String target;

    public FeedClickEvent(@NonNull String target) {
        this.target = target;
    }
}
