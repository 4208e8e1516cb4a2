package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * The poll of a post: its answers, the total votes and whether the user has voted. The counts can
 * be hidden until the user votes.
 */
public final class VoteDetail {
    @NonNull
    public final ArrayList<VoteOption> options;
    public int totalCount;
    public boolean voted;
    public final boolean hideCount;

    public VoteDetail(@NonNull ArrayList<VoteOption> options, int totalCount, boolean voted, boolean hideCount) {
        this.options = options;
        this.totalCount = totalCount;
        this.voted = voted;
        this.hideCount = hideCount;
    }

    /** Counts the user's vote for the given answer, once. */
    public final void vote(@NonNull VoteOption option) {
        if (voted || !options.contains(option)) {
            return;
        }
        option.selected = true;
        option.count++;
        totalCount++;
        voted = true;
    }
}
