package unnamed;

import androidx.annotation.NonNull;

/** One answered profile field: its key (as the feed config names it) and the chosen value. */
public final class UserInfoUpdate {
    @NonNull
    public final String type;
    @NonNull
    public final String value;

    public UserInfoUpdate(@NonNull String type, @NonNull String value) {
        this.type = type;
        this.value = value;
    }
}
