package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One choice offered for a personal-info field: its id, the name shown and an optional icon url.
 */
public final class UserInfoOption {
    @NonNull
    public final String id;
    @NonNull
    public final String name;
    @Nullable
    public final String icon;

    public UserInfoOption(@NonNull String id, @NonNull String name, @Nullable String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
