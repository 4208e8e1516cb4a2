package unnamed;

import androidx.annotation.NonNull;

/** Posted when the current user blocks or unblocks a user; the user carries the new state. */
public final class UserBlockedEvent {
    @NonNull
    public final SocialUser user;

    public UserBlockedEvent(@NonNull SocialUser user) {
        this.user = user;
    }
}
