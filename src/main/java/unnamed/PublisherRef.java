package unnamed;

import androidx.annotation.NonNull;

/**
 * A publisher named by the feed config's publisher lists, by id; the messages page opened for it starts on the
 * conversation with that id.
 */
public final class PublisherRef {
    @NonNull
    public final String id;

    public PublisherRef(@NonNull String id) {
        this.id = id;
    }
}
