/*
 * A feed media item whose id comes from a separate ItemId rather than from the origin id given to
 * the parent. getId returns that ItemId's value.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class MediaItemWithId extends FeedMediaItem {

    @NonNull
    public final ItemId uniqueId;

    public MediaItemWithId(
            @NonNull String originId,
            @NonNull String title,
            @Nullable String displayName,
            @NonNull String avatar,
            @Nullable String imagePath,
            @NonNull ContentRef hdImage,
            @NonNull ArrayList tags,
            @Nullable Uri imageUrl,
            @Nullable String description,
            @NonNull ItemId uniqueId,
            @NonNull FeedItemMeta meta) {
        // The superclass gets null in the third place and 0 as its last argument; every other
        // value passes straight through.
        super(originId, title, null, displayName, avatar, imagePath, hdImage, tags, imageUrl,
                description, meta, 0);
        this.uniqueId = uniqueId;
    }

    @NonNull
    @Override
    public final String getId() {
        return uniqueId.value;
    }
}
