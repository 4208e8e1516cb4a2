package unnamed;

import androidx.annotation.NonNull;

/** The signed-in news account as the OBML engine names it: the login provider and the user id there. */
public final class NewsFeedUserId {
    @NonNull
    public final String provider;
    @NonNull
    public final String id;

    public NewsFeedUserId(@NonNull String provider, @NonNull String id) {
        this.provider = provider;
        this.id = id;
    }
}
