package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * The pictures of a post with more than one.
 */
public final class ImageList<T> {
    @NonNull
    public final ArrayList<T> images;

    public ImageList(@NonNull ArrayList<T> images) {
        this.images = images;
    }
}
