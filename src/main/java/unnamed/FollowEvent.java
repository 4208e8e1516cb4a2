package unnamed;

import androidx.annotation.NonNull;

/** Posted when the reader followed or unfollowed a social user; user.following holds the new state. */
public final class FollowEvent {
    @NonNull
    public final UserInfo user;

    public FollowEvent(@NonNull UserInfo user) {
        this.user = user;
    }
}
