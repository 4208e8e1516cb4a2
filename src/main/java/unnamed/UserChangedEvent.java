package unnamed;

import androidx.annotation.Nullable;

/**
 * Posted when a user's data (such as the follow state) changed.
 */
public final class UserChangedEvent {
    @Nullable
    public final UserInfo user;

    public UserChangedEvent(@Nullable UserInfo user) {
        this.user = user;
    }
}
