package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** One GIF of a GIF list page (row type AdFlags.GIF_META, layout item_gif_meta): its id, title and image. */
public final class GifMeta {
    @NonNull
    public final String id;
    @Nullable
    public final String title;
    @Nullable
    public final String imageUrl;

    public GifMeta(@NonNull String id, @Nullable String title, @Nullable String imageUrl) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
    }
}
