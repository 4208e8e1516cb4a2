package unnamed;

import androidx.annotation.NonNull;

/** The user's account at the Discover news backend (FeedMode.Discover): its id. */
public final class DiscoverAccount {
    @NonNull
    public final String id;

    public DiscoverAccount(@NonNull String id) {
        this.id = id;
    }
}
