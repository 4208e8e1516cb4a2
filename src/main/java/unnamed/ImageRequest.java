package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * A request for the image at a uri.
 */
public final class ImageRequest {

    public final Uri uri;
    /** The loaded image; a cancelled request gets none. */
    public Bitmap bitmap;
    public boolean isCancelled;

    public ImageRequest(Uri uri) {
        this.uri = uri;
    }
}
