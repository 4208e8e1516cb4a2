package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted when a publisher's page is opened; names where it was opened from.
 */
public final class PublisherOpenEvent {
    @NonNull
    public final String source;

    public PublisherOpenEvent(@NonNull String source) {
        this.source = source;
    }
}
