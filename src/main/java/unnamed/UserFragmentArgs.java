package unnamed;

import androidx.annotation.NonNull;

/** What a user's page opens on: the user, and the page's source type (UserProfileFragment's; 1 is the default). */
public final class UserFragmentArgs {
    @NonNull
    public final UserInfo user;
    public final int sourceType;

    public UserFragmentArgs(@NonNull UserInfo user, int sourceType) {
        this.user = user;
        this.sourceType = sourceType;
    }
}
