package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A channel the reader can subscribe to, as the server lists it (see JsonEventAdapter for its JSON form). */
public final class SubscriptionItem {
    @NonNull
    public final String id;
    @Nullable
    public final String title;
    @Nullable
    public final String thumbnail;
    @Nullable
    public final String subject;
    public boolean subscribed;

    public SubscriptionItem(@NonNull String id, @Nullable String title, @Nullable String thumbnail,
            @Nullable String subject, boolean subscribed) {
        this.id = id;
        this.title = title;
        this.thumbnail = thumbnail;
        this.subject = subject;
        this.subscribed = subscribed;
    }
}
