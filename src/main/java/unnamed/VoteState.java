package unnamed;

import androidx.annotation.NonNull;

/** A poll right after the user voted, with the answer chosen. */
public final class VoteState {
    @NonNull
    public final VoteDetail vote;
    @NonNull
    public final VoteOption option;

    public VoteState(@NonNull VoteDetail vote, @NonNull VoteOption option) {
        this.vote = vote;
        this.option = option;
    }
}
