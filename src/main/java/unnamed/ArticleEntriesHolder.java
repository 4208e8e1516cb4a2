package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * The articles of a feed's last refresh: entries, how many, when (uptime), and the callback
 * waiting for the refresh that runs. entries starts empty; the others keep their defaults until set.
 */
public abstract class ArticleEntriesHolder {
    @NonNull
    public final ArrayList entries;
    public int count;
    public long startTime;
    @Nullable
    public RefreshCallback current;

    public ArticleEntriesHolder() {
        this.entries = new ArrayList<>();
    }

    public static final class Placeholder {
    }

}
