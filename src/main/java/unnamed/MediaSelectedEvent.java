package unnamed;

import androidx.annotation.NonNull;

/** Posted when the user picked a media item (a GIF or sticker) to attach; isLocal marks a pick for a local draft only. */
public final class MediaSelectedEvent {
    @NonNull
    public final MediaInfo media;
    public final boolean isLocal;

    public MediaSelectedEvent(@NonNull MediaInfo media, boolean isLocal) {
        this.media = media;
        this.isLocal = isLocal;
    }
}
