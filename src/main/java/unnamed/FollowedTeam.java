package unnamed;

import androidx.annotation.NonNull;

/**
 * The football team the user follows, by id.
 */
public final class FollowedTeam {
    @NonNull
    public final String id;

    public FollowedTeam(@NonNull String id) {
        this.id = id;
    }
}
