package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One page of a tab's back/forward history.
 */
public interface HistoryEntry {
    int getId();

    @NonNull
    String getUrl();

    @Nullable
    String getTitle();

    /** The web view's saved state of the page, or null when none was kept. */
    @Nullable
    byte[] getState();
}
