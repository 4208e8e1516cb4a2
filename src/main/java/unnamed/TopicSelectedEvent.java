package unnamed;

import androidx.annotation.NonNull;

/** Posted when the reader picks a news topic (category) of the feed. */
public final class TopicSelectedEvent {
    @NonNull
    public final String topic;

    public TopicSelectedEvent(@NonNull String topic) {
        this.topic = topic;
    }
}
