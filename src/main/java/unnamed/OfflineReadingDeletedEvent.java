package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Posted after offline articles were deleted; carries the deleted items.
 */
public final class OfflineReadingDeletedEvent {
    @Nullable
    public ArrayList items;
}
