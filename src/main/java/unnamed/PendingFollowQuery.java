package unnamed;

import androidx.annotation.NonNull;

/** Answers whether a match is followed once the follow manager has loaded. */
public final class PendingFollowQuery implements Runnable {
    @NonNull
    public final TeamFollowManager manager;
    @NonNull
    public final OnResoledCallback<Boolean> callback;
    @NonNull
    public final MatchData match;

    public PendingFollowQuery(@NonNull TeamFollowManager manager,
            @NonNull OnResoledCallback<Boolean> callback, @NonNull MatchData match) {
        this.manager = manager;
        this.callback = callback;
        this.match = match;
    }

    @Override
    public void run() {
        callback.onResolved(manager.isFollowing(match.id));
    }
}
