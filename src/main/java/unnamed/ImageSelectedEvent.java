package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

/** Posted when the user picked an image to attach; isLocal marks a pick for a local draft only. */
public final class ImageSelectedEvent {
    @NonNull
    public final Uri uri;
    public final boolean isLocal;

    public ImageSelectedEvent(@NonNull Uri uri, boolean isLocal) {
        this.uri = uri;
        this.isLocal = isLocal;
    }
}
