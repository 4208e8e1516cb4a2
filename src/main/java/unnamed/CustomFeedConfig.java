package unnamed;

import androidx.annotation.NonNull;

/** A feed tab of the reader's own making (not a server category); it counts as a category feed. */
public final class CustomFeedConfig extends FeedConfig2 {
    public CustomFeedConfig(@NonNull String id, @NonNull String name) {
        super(id, name, true, false);
    }
}
