package unnamed;

import androidx.annotation.NonNull;

/**
 * A podcast the user subscribed to, by id.
 */
public final class PodcastSubscription {
    @NonNull
    public final String id;

    public PodcastSubscription(@NonNull String id) {
        this.id = id;
    }
}
