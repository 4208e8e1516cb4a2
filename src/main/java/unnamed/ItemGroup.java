package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A feed entry that groups other entries (which may be groups again) under a title, which is kept in
 * {@link #kind} and shown as the group's header.
 */
public class ItemGroup extends FeedEntry {
    @NonNull
    public final List<FeedEntry> items;

    public ItemGroup(@NonNull String type, @Nullable String title, @NonNull List<FeedEntry> items) {
        super(type);
        this.kind = title;
        this.items = items;
    }
}
