package unnamed;

import androidx.annotation.NonNull;

/**
 * One answer of a poll post: its text, how many voted for it and whether the user picked it.
 */
public final class VoteOption {
    @NonNull
    public final String id;
    @NonNull
    public final String text;
    public int count;
    public boolean selected;

    public VoteOption(@NonNull String id, @NonNull String text, int count, boolean selected) {
        this.id = id;
        this.text = text;
        this.count = count;
        this.selected = selected;
    }
}
