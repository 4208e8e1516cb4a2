package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A history entry that holds its values.
 */
public final class SimpleHistoryEntry implements HistoryEntry {
    public final int id;
    @NonNull
    public final String url;
    @Nullable
    public final byte[] state;
    @Nullable
    public final String title;

    public SimpleHistoryEntry(int id, @NonNull String url, @Nullable byte[] state, @Nullable String title) {
        this.id = id;
        this.url = url;
        this.state = state;
        this.title = title;
    }

    @Override
    public int getId() {
        return id;
    }

    @NonNull
    @Override
    public String getUrl() {
        return url;
    }

    @Nullable
    @Override
    public String getTitle() {
        return title;
    }

    @Nullable
    @Override
    public byte[] getState() {
        return state;
    }
}
