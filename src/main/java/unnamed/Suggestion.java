package unnamed;

import androidx.annotation.NonNull;

/**
 * One of the searches the search page offers before the user types (a hot search), with the
 * group of the server's list it came in ("suggestion_group", "trending_group", ...).
 */
public abstract class Suggestion {
    @NonNull
    public final String group;

    protected Suggestion(@NonNull String group) {
        this.group = group;
    }
}
