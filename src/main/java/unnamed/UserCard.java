package unnamed;

import androidx.annotation.NonNull;

/** A card showing one social user; a click on it opens the user's page (SwitchClickListener kind 0). */
public final class UserCard {
    @NonNull
    public final UserInfo user;

    public UserCard(@NonNull UserInfo user) {
        this.user = user;
    }
}
