package unnamed;

import androidx.annotation.Nullable;

/**
 * Runs when the file picker of a post-type sheet's entry can't open (reading media refused). kind picks the entry: 6
 * is the video post. It ends the entry's publish session as TrackedAction does.
 */
public final class TrackedTask extends TrackedAction {
    public TrackedTask(@Nullable String trackingId, int kind) {
        super(trackingId, kind);
    }
}
