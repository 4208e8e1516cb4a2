package unnamed;

import androidx.annotation.NonNull;

/** Posted when a user's posts page is shown embedded in a profile. */
public final class UserProfileShownEvent {
    @NonNull
    public final UserInfo user;

    public UserProfileShownEvent(@NonNull UserInfo user) {
        this.user = user;
    }
}
