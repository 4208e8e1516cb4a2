package unnamed;

import androidx.annotation.NonNull;

/** Event: a cluster of articles was shown in the feed. */
public final class ClusterShownEvent {
    @NonNull
    public final Object item;

    public ClusterShownEvent(@NonNull Object item) {
        this.item = item;
    }
}
