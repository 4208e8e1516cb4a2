package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * entries starts empty. count, startTime and current keep their defaults until set.
 */
public abstract class FeedItemHolder {
    @NonNull
    public final ArrayList entries;
    public int count;
    public long startTime;
    @Nullable
    public RefreshCallback current;

    public FeedItemHolder() {
        this.entries = new ArrayList<>();
    }

    public static final class Placeholder {
    }

}
