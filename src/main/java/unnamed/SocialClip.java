package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The clip a social notification points at (its target), as the clip/post notification row shows
 * it: the clip's text, its type ("video" for video clips), and its thumbnail, which a picture clip
 * may ask to hide.
 */
public final class SocialClip extends Item {
    @NonNull
    public final String id;
    @Nullable
    public final String text;
    /** "video" for video clips; other values are picture or text clips. */
    @Nullable
    public final String type;
    @Nullable
    public final String thumbnailUrl;
    public final boolean thumbnailHidden;

    public SocialClip(@NonNull String id, @Nullable String text, @Nullable String type, @Nullable String thumbnailUrl,
            boolean thumbnailHidden) {
        this.id = id;
        this.text = text;
        this.type = type;
        this.thumbnailUrl = thumbnailUrl;
        this.thumbnailHidden = thumbnailHidden;
    }

    public boolean isVideo() {
        return "video".equals(type);
    }
}
