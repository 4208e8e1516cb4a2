package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Where a post is filed: its category and topics. A post still uploading from this device is
 * marked local.
 */
public final class PostTagInfo {
    @Nullable
    public final String categoryId;
    @NonNull
    public final ArrayList<TagData> tags;
    public final boolean recommended;
    @NonNull
    public final String categoryName;
    public final boolean pinned;
    public boolean local;

    public PostTagInfo(@Nullable String categoryId, @NonNull ArrayList<TagData> tags, boolean recommended,
            @NonNull String categoryName, boolean pinned) {
        this.categoryId = categoryId;
        this.tags = tags;
        this.recommended = recommended;
        this.categoryName = categoryName;
        this.pinned = pinned;
    }
}
