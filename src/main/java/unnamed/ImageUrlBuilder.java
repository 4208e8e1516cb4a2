package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Makes the address of a feed image at the size a card shows it: the image server scales the
 * picture to the width and height given as query parameters.
 */
public final class ImageUrlBuilder {
    @Nullable
    public String build(@Nullable Uri uri, int width, int height) {
        if (uri == null || Uri.EMPTY.equals(uri)) {
            return null;
        }
        if (width <= 0 || height <= 0 || !uri.isHierarchical()) {
            return uri.toString();
        }
        return uri.buildUpon()
                .appendQueryParameter("w", Integer.toString(width))
                .appendQueryParameter("h", Integer.toString(height))
                .build().toString();
    }
}
