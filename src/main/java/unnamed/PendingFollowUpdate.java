package unnamed;

import androidx.annotation.NonNull;

/** Applies a follow or unfollow once the follow manager has loaded. */
public final class PendingFollowUpdate implements Runnable {
    @NonNull
    public final TeamFollowManager manager;
    @NonNull
    public final MatchData match;
    @NonNull
    public final OnResoledCallback<Boolean> callback;
    public final boolean follow;

    public PendingFollowUpdate(@NonNull TeamFollowManager manager, @NonNull MatchData match,
            @NonNull OnResoledCallback<Boolean> callback, boolean follow) {
        this.manager = manager;
        this.match = match;
        this.callback = callback;
        this.follow = follow;
    }

    @Override
    public void run() {
        manager.setFollowing(null, match, callback, follow);
    }
}
