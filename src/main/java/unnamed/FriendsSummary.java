package unnamed;

import androidx.annotation.NonNull;

/** The "follow all" row above a list of friends: where the friends come from and how many there are. */
public final class FriendsSummary {
    public enum Source {
        CONTACT, FACEBOOK
    }

    @NonNull
    public final Source source;
    public final int count;

    public FriendsSummary(@NonNull Source source, int count) {
        this.source = source;
        this.count = count;
    }
}
